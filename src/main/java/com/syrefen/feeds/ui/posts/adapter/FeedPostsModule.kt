/*
 * Binds feed post items into recycler view holders and works out which parts of a post changed so
 * that only those views are rebound. getChangePayload packs the changed fields into an Int
 * bitmask, and bindWithPayloads reads that mask back and calls only the matching holder binders.
 * Each module keeps one set of expanded post ids and one toggle lambda, and hands both to every
 * holder it creates, so expanded state outlives view recycling. Holders install their click
 * listeners once. Each listener reads the item last stored by setItem, so both bind paths call
 * setItem before anything else.
 */
package com.syrefen.feeds.ui.posts.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.api.mobile.entities.Feed
import com.syrefen.feeds.FeedsDrawableIds
import com.syrefen.opengraph.OpenGraphData
import com.syrefen.ui.widget.clearImage
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import app.expandable.ExpandableText
import app.text3.DurationFormatter

/**
 * The three nested subclasses differ only in itemType and in which PostItemViews factory
 * createLayout calls; all binding and diffing lives here.
 */
internal abstract class FeedPostsModule<I : PostItem>(
    context: Context,
    private val layoutParams: LayoutParams,
    private val actions: Actions
) : AdapterModule<FeedPostsModule.PostViewHolder, I>() {
	
	/**
	 * One formatter per module, shared by all its holders and used only for link preview video
	 * durations.
	 */
	private val durationFormat = DurationFormatter(context)
	/**
	 * Lives in the module rather than the holder, so a recycled holder rebinds the right state;
	 * bindItem reads it on every full bind.
	 */
	private val expandedIds = mutableSetOf<Long>()
	/**
	 * If the id is absent, the post expands with animation and the id is added; otherwise it
	 * collapses and the id is removed. For example, two taps on post 7 leave the set as it
	 * started.
	 */
	private val expandAction: (Long, ExpandableText) -> Unit = { id, layout ->
		if (id !in expandedIds) layout.setExpanded(true, true).also { expandedIds.add(id) }
		else layout.setExpanded(false, true).also { expandedIds.remove(id) }
	}
	
	abstract fun createLayout(parent: ViewGroup): PostItemViews
	
	/**
	 * The text is compared through textHash rather than text itself; openGraphUrl is not compared,
	 * so a change only to it does not count as a content change.
	 */
	override fun areContentsTheSame(oldItem: I, newItem: I) =
		oldItem.id == newItem.id
				&& oldItem.author == newItem.author
				&& oldItem.image == newItem.image
				&& oldItem.textHash == newItem.textHash
				&& oldItem.date == newItem.date
				&& oldItem.likes == newItem.likes
				&& oldItem.isUserLike == newItem.isUserLike
				&& oldItem.isOrganizer == newItem.isOrganizer
				&& oldItem.canDelete == newItem.canDelete
				&& oldItem.canReply == newItem.canReply
				&& oldItem.replyTo == newItem.replyTo
				&& oldItem.openGraphData == newItem.openGraphData
	
	override fun areItemsTheSame(oldItem: I, newItem: I) =
		oldItem.id == newItem.id
	
	/**
	 * ORs one bit per differing field. For example, if only likes and isUserLike changed, the mask
	 * is 0b0011_0000 (48), and bindWithPayloads reruns just setLikesCount and setLiked.
	 */
	override fun getChangePayload(oldItem: I, newItem: I) =
		(if (oldItem.author != newItem.author) DIFF_AUTHOR else 0) or
		(if (oldItem.image != newItem.image) DIFF_IMAGE else 0) or
		(if (oldItem.textHash != newItem.textHash) DIFF_MESSAGE else 0) or
		(if (oldItem.date != newItem.date) DIFF_DATE else 0) or
		(if (oldItem.likes != newItem.likes) DIFF_LIKES else 0) or
		(if (oldItem.isUserLike != newItem.isUserLike) DIFF_LIKED else 0) or
		(if (oldItem.isOrganizer != newItem.isOrganizer) DIFF_REPLIES else 0) or
		(if (oldItem.canDelete != newItem.canDelete) DIFF_DELETE else 0) or
		(if (oldItem.canReply != newItem.canReply) DIFF_ATTENDEES else 0) or
		(if (oldItem.replyTo != newItem.replyTo) DIFF_REPLY else 0) or
		(if (oldItem.openGraphData != newItem.openGraphData) DIFF_OPEN_GRAPH_DATA else 0)
	
	/**
	 * A full bind covers every field; the partial path in bindWithPayloads skips the expanded
	 * state and the link data request.
	 */
	override fun bindItem(holder: PostViewHolder, item: I) {
		holder.setItem(item)
		holder.bindAuthor(item.author)
		holder.bindImage(item.image)
		holder.setExpanded(item.id in expandedIds)
		holder.bindMessage(item.text)
		holder.bindDate(item.date)
		holder.setLikesCount(item.likes)
		holder.setLiked(item.isUserLike)
		holder.setRepliesVisible(item.isOrganizer)
		holder.setCanDelete(item.canDelete)
		holder.setAttendeesVisible(item.canReply)
		holder.bindRepliedPost(item.replyTo)
		holder.bindLinkPreview(item.openGraphData)
		
		// No preview loaded yet: ask for the link data of the post's URL
		if (item.openGraphData == null) {
			// Runs only for a non-null, non-empty URL, and again on each full bind for as long as
			// the item's preview data stays null.
			item.openGraphUrl?.takeIf { it.isNotEmpty() }?.let { actions.onLinkDataRequested(it) }
		}
	}
	
	/**
	 * Each payload is cast to Int, so a non-Int payload throws ClassCastException. With several
	 * payloads, each mask is applied in turn, and a field flagged twice is rebound twice.
	 */
	override fun bindWithPayloads(holder: PostViewHolder, item: I, payloads: List<Any?>) {
		holder.setItem(item)
		payloads.forEach {
			it as Int
			if (it and DIFF_AUTHOR == DIFF_AUTHOR) holder.bindAuthor(item.author)
			if (it and DIFF_IMAGE == DIFF_IMAGE) holder.bindImage(item.image)
			if (it and DIFF_MESSAGE == DIFF_MESSAGE) holder.bindMessage(item.text)
			if (it and DIFF_DATE == DIFF_DATE) holder.bindDate(item.date)
			if (it and DIFF_LIKES == DIFF_LIKES) holder.setLikesCount(item.likes)
			if (it and DIFF_LIKED == DIFF_LIKED) holder.setLiked(item.isUserLike)
			if (it and DIFF_REPLIES == DIFF_REPLIES) holder.setRepliesVisible(item.isOrganizer)
			if (it and DIFF_DELETE == DIFF_DELETE) holder.setCanDelete(item.canDelete)
			if (it and DIFF_ATTENDEES == DIFF_ATTENDEES) holder.setAttendeesVisible(item.canReply)
			if (it and DIFF_REPLY == DIFF_REPLY) holder.bindRepliedPost(item.replyTo)
			if (it and DIFF_OPEN_GRAPH_DATA == DIFF_OPEN_GRAPH_DATA) holder.bindLinkPreview(item.openGraphData)
		}
	}
	
	/**
	 * Every holder gets the module's shared layout params, actions, formatter and expand toggle,
	 * so these must not hold per-item state.
	 */
	override fun createViewHolder(parent: ViewGroup): PostViewHolder {
		val layout = createLayout(parent)
		return PostViewHolder(layout, layoutParams, actions, durationFormat, expandAction)
	}
	
	/**
	 * width is the pixel width given to attached images, whose height bindImage derives from it;
	 * imageLabel replaces the text of a replied post that has none.
	 */
	class LayoutParams(
		val width: Int,
		val imageLabel: CharSequence
	)
	
	/**
	 * Called from the holder's click listeners with the holder's current item or a part of it;
	 * onLinkDataRequested is called from bindItem instead.
	 */
	class Actions(
		val onDeleteClicked: (PostItem) -> Unit,
		val onReplyClicked: (PostItem) -> Unit,
		val onLikeClicked: (PostItem) -> Unit,
		val onAttendeeClicked: (PostItem) -> Unit,
		val onImageClicked: (String) -> Unit,
		val onRepliedPostClicked: (Feed.Post.RepliedPost) -> Unit,
		val onLinkPreviewClicked: (OpenGraphData) -> Unit,
		val onLinkDataRequested: (String) -> Unit
	)
	
	class IncomingChatPostsModule(
		context: Context,
		layoutParams: LayoutParams,
		actions: Actions
	): FeedPostsModule<PostItem.ChatIncoming>(context, layoutParams, actions) {
		
		override val itemType: Class<PostItem.ChatIncoming> = PostItem.ChatIncoming::class.java
		
		override fun createLayout(parent: ViewGroup) =
			PostItemViews.createPostView(parent)
	}
	
	class OutgoingChatPostsModule(
		context: Context,
		layoutParams: LayoutParams,
		actions: Actions
	): FeedPostsModule<PostItem.ChatOutgoing>(context, layoutParams, actions) {
		
		override val itemType: Class<PostItem.ChatOutgoing> = PostItem.ChatOutgoing::class.java
		
		override fun createLayout(parent: ViewGroup) =
			PostItemViews.createCompactPostView(parent)
	}
	
	class SimplePostsModule(
		context: Context,
		layoutParams: LayoutParams,
		actions: Actions
	): FeedPostsModule<PostItem.Post>(context, layoutParams, actions) {
		
		override val itemType: Class<PostItem.Post> = PostItem.Post::class.java
		
		override fun createLayout(parent: ViewGroup) =
			PostItemViews.createExpandablePostView(parent)
	}
	
	/**
	 * Listeners are set once in init and look up currentItem when clicked, so a click always acts
	 * on whatever setItem last stored.
	 */
	class PostViewHolder(
		private val layout: PostItemViews,
		private val layoutParams: LayoutParams,
		actions: Actions,
		private val durationFormat: DurationFormatter,
		private val expandAction: (Long, ExpandableText) -> Unit
	): RecyclerView.ViewHolder(layout.root) {
		
		private var currentItem: PostItem? = null
		
		init {
			// While currentItem is null, and for the nullable parts below while they are null, a
			// click does nothing.
			layout.deleteButton.setOnClickListener { currentItem?.run(actions.onDeleteClicked) }
			layout.likeButton.setOnClickListener { currentItem?.run(actions.onLikeClicked) }
			layout.replyButton.setOnClickListener { currentItem?.run(actions.onReplyClicked) }
			layout.attendeeImage.setOnClickListener { currentItem?.run(actions.onAttendeeClicked) }
			layout.attachedImage.setOnClickListener { currentItem?.image?.apply { actions.onImageClicked(url) } }
			layout.linkPreviewImage.setOnClickListener { currentItem?.openGraphData?.run(actions.onLinkPreviewClicked) }
			layout.replyOverlay.setOnClickListener { currentItem?.replyTo?.run(actions.onRepliedPostClicked) }
			// Both the expandable parts and their toggle may be absent; the label lets the click
			// pass these expandable parts to expandAction.
			layout.expandableParts?.run toggle@{
				toggle?.setOnClickListener { currentItem?.also { expandAction(it.id, this@toggle) } }
			}
		}
		
		/**
		 * A null post hides all four reply views, so a recycled holder shows no stale reply.
		 */
		fun bindRepliedPost(post: Feed.Post.RepliedPost?) = when {
			post == null -> {
				layout.replyIndicator.visibility = View.GONE
				layout.replyAuthor.visibility = View.GONE
				layout.replyText.visibility = View.GONE
				layout.replyImage.visibility = View.GONE
			}
			
			else -> {
				layout.replyIndicator.visibility = View.VISIBLE
				layout.replyAuthor.visibility = View.VISIBLE
				layout.replyAuthor.text = post.author.name
				layout.replyText.visibility = View.VISIBLE
				// A replied post with null or empty text shows imageLabel in its place.
				layout.replyText.text = if (post.text.isNullOrEmpty()) layoutParams.imageLabel else post.text
				
				val image = post.image
				// The image is cleared as well as hidden, so a recycled view does not keep a
				// previous post's picture.
				if (image == null) {
					layout.replyImage.visibility = View.GONE
					layout.replyImage.clearImage()
				} else {
					layout.replyImage.visibility = View.VISIBLE
					layout.replyImage.loadImage(url = image.url)
				}
			}
		}
		
		/**
		 * The view is hidden for null or empty text. With expandable parts, the text goes to them,
		 * with null mapped to an empty string; otherwise it goes straight to the message view.
		 */
		fun bindMessage(text: CharSequence?) {
			layout.message.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
			layout.expandableParts.also {
				when (it) {
					null -> layout.message.text = text
					else -> it.setDescription(text ?: "")
				}
			}
		}
		
		fun setLiked(liked: Boolean) {
			layout.likeButton.isActivated = liked
		}
		
		fun bindImage(image: Feed.Post.Image?) {
			if (image == null) {
				layout.attachedImage.visibility = View.GONE
				layout.attachedImage.clearImage()
			} else {
				// Height follows the image's aspect at the fixed width. For example, width 1080
				// and a 1600x1200 image give a ratio of 1.333 and a height of 810. A zero image
				// height gives an infinite ratio and so a height of 0.
				val aspectRatio = image.width.toFloat() / image.height
				val width = layoutParams.width
				val height = (width / aspectRatio).toInt()
				
				layout.attachedImage.visibility = View.VISIBLE
				val imageParams = layout.attachedImage.layoutParams
				imageParams.width = width
				imageParams.height = height
				// The params are assigned back so the view picks up the new size before the image
				// loads.
				layout.attachedImage.layoutParams = imageParams
				layout.attachedImage.loadImage(url = image.url, fit = false, width = width, height = height)
			}
		}
		
		fun bindAuthor(author: Feed.Post.Author) {
			layout.attendeeImage.loadImage(url = author.image, placeholderRes = FeedsDrawableIds.placeholderId)
			layout.attendeeName.text = author.name
		}
		
		fun setCanDelete(canDelete: Boolean) {
			layout.deleteButton.visibility = if (canDelete) View.VISIBLE else View.GONE
		}
		
		fun setAttendeesVisible(visible: Boolean) {
			layout.replyButton.visibility = if (visible) View.VISIBLE else View.GONE
		}
		
		fun bindDate(date: String) {
			layout.date.text = date
		}
		
		fun setExpanded(expanded: Boolean) {
			// Applied without animation, unlike the animated user toggle in expandAction.
			layout.expandableParts?.setExpanded(expanded, false)
		}
		
		fun setItem(item: PostItem?) {
			currentItem = item
		}
		
		fun setLikesCount(count: Int) {
			// A count of zero or less shows no number on the button.
			layout.likeButton.text = if (count > 0) "$count" else ""
		}
		
		/**
		 * A null preview hides every preview view and clears the preview image.
		 */
		fun bindLinkPreview(data: OpenGraphData?) = when {
			data == null -> {
				layout.linkPreviewIndicator.visibility = View.GONE
				layout.linkPreviewProvider.visibility = View.GONE
				layout.linkPreviewTitle.visibility = View.GONE
				layout.linkPreviewDescription.visibility = View.GONE
				layout.linkPreviewImage.visibility = View.GONE
				layout.linkPreviewImage.clearImage()
				layout.linkPreviewImageOverlay.visibility = View.GONE
				layout.linkPreviewPlayButton.visibility = View.GONE
				layout.linkPreviewDuration.visibility = View.GONE
			}
			
			else -> {
				layout.linkPreviewIndicator.visibility = View.VISIBLE
				// Provider, title and description are each hidden on their own when null or empty.
				layout.linkPreviewProvider.visibility = if (data.siteName.isNullOrEmpty()) View.GONE else View.VISIBLE
				layout.linkPreviewProvider.text = data.siteName
				layout.linkPreviewTitle.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
				layout.linkPreviewTitle.text = data.title
				layout.linkPreviewDescription.visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
				layout.linkPreviewDescription.text = data.description
				
				// Without an image URL, the preview image is hidden and cleared.
				data.image?.url?.also { url ->
					layout.linkPreviewImage.visibility = View.VISIBLE
					layout.linkPreviewImage.loadImage(url = url)
				} ?: run {
					layout.linkPreviewImage.visibility = View.GONE
					layout.linkPreviewImage.clearImage()
				}
				
				// A video adds the overlay and play button; the duration label appears only when
				// the video has a duration, formatted by the shared formatter.
				data.video?.also { video ->
					layout.linkPreviewImageOverlay.visibility = View.VISIBLE
					layout.linkPreviewPlayButton.visibility = View.VISIBLE
					video.duration?.also {
						layout.linkPreviewDuration.visibility = View.VISIBLE
						layout.linkPreviewDuration.text = durationFormat.formatDuration(it)
					} ?: run { layout.linkPreviewDuration.visibility = View.GONE }
				} ?: run {
					layout.linkPreviewImageOverlay.visibility = View.GONE
					layout.linkPreviewPlayButton.visibility = View.GONE
					layout.linkPreviewDuration.visibility = View.GONE
				}
			}
		}
		
		fun setRepliesVisible(replies: Boolean) {
			layout.organizerLabel.visibility = if (replies) View.VISIBLE else View.GONE
		}
	}
	
	/**
	 * Each constant is a distinct power of two, eleven bits in all, so getChangePayload can OR
	 * them together and bindWithPayloads can test each one separately.
	 */
	companion object {
		// Change payload bits, one per field that can be rebound on its own
		private const val DIFF_AUTHOR = 0b0000_0001
		private const val DIFF_IMAGE = 0b0000_0010
		private const val DIFF_MESSAGE = 0b0000_0100
		private const val DIFF_DATE = 0b0000_1000
		private const val DIFF_LIKES = 0b0001_0000
		private const val DIFF_LIKED = 0b0010_0000
		private const val DIFF_REPLIES = 0b0100_0000
		private const val DIFF_DELETE = 0b1000_0000
		private const val DIFF_ATTENDEES = 0b0001_0000_0000
		private const val DIFF_REPLY = 0b0010_0000_0000
		private const val DIFF_OPEN_GRAPH_DATA = 0b0100_0000_0000
	}
}
