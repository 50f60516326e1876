/*
 * Implements FeedApi by forwarding each call to MobileApi inside runApi, turning Date arguments
 * into strings with formatDate and, for several calls, returning just one field of the response,
 * such as posts, items or likeCount. The class keeps no state besides the injected api, so its
 * methods can be called in any order. Only createPost can make two requests: an optional image
 * upload, then the post itself.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.entities.formatDate
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.CreatePostRequest
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class DefaultFeedsApi(
	private val api: MobileApi,
) : FeedApi {

	/**
	 * since and upTo are formatted only when present; a null count, since or upTo is passed on as
	 * null.
	 */
	override suspend fun getPosts(
		feedId: Long,
		themeId: Long,
		count: Int?,
		since: Date?,
		upTo: Date?,
		fromOrganizers: Boolean,
	) = runApi {
		api.getFeedPosts(
			feedId = feedId,
			themeId = themeId,
			count = count,
			since = since?.formatDate(true, false),
			upTo = upTo?.formatDate(true, false),
			organisersOnly = fromOrganizers
		).posts
	}

	override suspend fun getFeedDates(
		eventToken: String
	) = runApi {
		api.getLastPostDates(eventToken).items
	}

	override suspend fun getNewPostIds(
		feedId: Long,
		themeId: Long,
		since: Date,
		fromOrganizers: Boolean
	) = runApi {
		api.getDeletedPostIds(feedId, themeId, since.formatDate(true, false), fromOrganizers).postsIds
	}

	/**
	 * Returns the like count from the unlike response rather than the whole response.
	 */
	override suspend fun deleteLike(feedId: Long, themeId: Long, postId: Long) = runApi {
		api.unlikePost(feedId, themeId, postId).likeCount
	}

	override suspend fun getUnread(feedId: Long, themeId: Long) = runApi {
		api.getUnreadPosts(feedId, themeId)
	}

	override suspend fun addLike(feedId: Long, themeId: Long, postId: Long) = runApi {
		api.likePost(feedId, themeId, postId).likeCount
	}

	override suspend fun deletePost(feedId: Long, themeId: Long, postId: Long) = runApi {
		api.deletePost(feedId, themeId, postId)
	}

	override suspend fun getFeed(feedId: Long, locale: String) = runApi {
		api.getFeed(feedId, locale)
	}

	override suspend fun createPost(
		feedId: Long,
		themeId: Long,
		text: String,
		replyToId: Long?,
		attachment: File?,
		attachmentType: String?
	) = runApi {
		// The attachment is uploaded first; the post then refers to the uploaded image by its id.
		val postImage = attachment?.let {
			// If attachmentType is null or cannot be parsed, the body is sent without a media
			// type.
			val requestBody = it.asRequestBody(attachmentType?.toMediaTypeOrNull())
			val image = MultipartBody.Part.createFormData("image", it.name, requestBody)
			// If this upload throws, createPost below is never reached, so no post is created.
			api.uploadFeedImage(feedId, themeId, image)
		}

		// Without an attachment, the image id passed is null.
		val postBody = CreatePostRequest(text, replyToId, postImage?.id)
		api.createPost(feedId, themeId, postBody)
	}

	override suspend fun getUpdatedPosts(
		feedId: Long,
		themeId: Long,
		since: Date,
		fromOrganizers: Boolean
	) = runApi {
		api.getUpdatedPosts(feedId, themeId, since.formatDate(true, false), fromOrganizers).posts
	}
}
