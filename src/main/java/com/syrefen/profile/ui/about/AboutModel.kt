/*
 * Backs the About screen with Android resources. The version text is the version label formatted
 * into a string resource and is recomputed on each read. Sending feedback resolves the activity
 * for the context, builds a Feedback from the support email and subject strings, and hands it to a
 * FeedbackSender obtained from Koin.
 */
package com.syrefen.profile.ui.about

import activity.ActivityRefFactory
import android.content.Context
import com.syrefen.feedback.Feedback
import com.syrefen.feedback.FeedbackSender
import app.util.getVersionLabel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.R

class AboutModel(private val context: Context) : AboutDataSource, KoinComponent {

    override val version: String
        get() = context.getString(R.string.app_version, context.getVersionLabel())

    private val feedbackSender by inject<FeedbackSender>()

    override suspend fun sendFeedback() {
        val activityRef = ActivityRefFactory.get(context)
        val email = context.getString(R.string.email_support)
        val subject = context.getString(R.string.email_support_subject)

        feedbackSender.send(activityRef, Feedback(email, subject))
    }
}
