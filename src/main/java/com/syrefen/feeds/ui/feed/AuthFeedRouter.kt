package com.syrefen.feeds.ui.feed

import android.content.Context
import com.syrefen.auth.AuthSource
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService

class AuthFeedRouter(
	private val auth: AuthService
) : FeedRouter {

	/**
	 * Tags the modal request with AuthSource.FEED and continues with auth().
	 */
	override suspend fun requireAuth(context: Context, eventId: Long) {
		auth.create(AuthBehaviourModal(context, eventId, AuthSource.FEED))
			.auth()
	}
}
