/*
 * Gives post-binding code one fixed set of views for a post row, whichever of three layouts backs
 * it. The Factory functions each pick one layout and inflate it without attaching it to the
 * parent. The two card layouts map their generically named binding views onto post roles and share
 * one card background builder. The expandable layout maps role-named views one to one and also
 * builds an ExpandableText. That is the only variant whose expandableParts is not null.
 */
package com.syrefen.feeds.ui.posts.adapter

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.expandable.ExpandableText
import app.ui.binding.EventCardBinding
import app.ui.binding.EventCardCompactBinding
import databinding.ExpandablePostBinding
import com.syrefen.feeds.FeedsColorIds
import com.syrefen.view.enableLinkMovement
import com.syrefen.view.expandTouchArea
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * Each implementation fills every property once, in its init block, so the views are fixed for the
 * lifetime of the object.
 */
internal interface PostItemViews {

    val root: View
    val message: TextView
    val attendeeImage: ImageView
    val attendeeName: TextView
    val date: TextView
    val deleteButton: View
    val likeButton: TextView
    val replyButton: View
    val replyIndicator: View
    val replyImage: ImageView
    val replyAuthor: TextView
    val replyText: TextView
    val replyOverlay: View
    val organizerLabel: View
    val attachedImage: ImageView

    val linkPreviewIndicator: View
    val linkPreviewProvider: TextView
    val linkPreviewTitle: TextView
    val linkPreviewDescription: TextView
    val linkPreviewImage: ImageView
    val linkPreviewImageOverlay: View
    val linkPreviewPlayButton: View
    val linkPreviewDuration: TextView

    /**
     * Null for both card layouts and non-null for the expandable layout, so callers must check it
     * before using expansion.
     */
    val expandableParts: ExpandableText?

    companion object Factory {

        // Backed by EventCardBinding, with the card background and the generic-to-role view
        // mapping.
        fun createPostView(parent: ViewGroup): PostItemViews {
            return PostViewHolder(parent)
        }

        // Same mapping as createPostView, but backed by EventCardCompactBinding.
        fun createCompactPostView(parent: ViewGroup): PostItemViews {
            return CompactPostViewHolder(parent)
        }

        // The only factory whose result has non-null expandableParts.
        fun createExpandablePostView(parent: ViewGroup): PostItemViews {
            return ExpandablePostViewHolder(parent)
        }

        // Each call returns a new drawable, so no two cards share one instance. The 1dp elevation
        // feeds the elevation overlay, the corners are 8dp, and the stroke is 0.5dp in the accent
        // color. At density 3 that gives 3 px elevation, 24 px corners and a 1.5 px stroke.
        private fun buildCardBackground(context: Context): MaterialShapeDrawable {
            // Sizes come from the system display metrics, not from the context's resources.
            val metrics = Resources.getSystem().displayMetrics
            val elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)
            val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)

            val result = MaterialShapeDrawable.createWithElevationOverlay(context, elevation)
            result.setCornerSize(radius)
            result.setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics),
                ContextCompat.getColor(context, FeedsColorIds.accentColorId)
            )

            return result
        }

        // Inflates EventCardBinding and maps its generically named views onto post roles. For
        // example, count becomes the like button, shareButton the reply button and menuButton the
        // delete button. Renaming a layout id changes which view fills a role.
        private class PostViewHolder constructor(
            parent: ViewGroup
        ) : PostItemViews {

            private val binding: EventCardBinding

            override val root: ConstraintLayout
            override val message: TextView
            override val attendeeImage: ImageView
            override val attendeeName: TextView
            override val date: TextView
            override val deleteButton: ImageButton
            override val likeButton: TextView
            override val replyButton: ImageButton
            override val replyIndicator: View
            override val replyImage: ImageView
            override val replyAuthor: TextView
            override val replyText: TextView
            override val replyOverlay: View
            override val organizerLabel: TextView
            override val attachedImage: ImageView
            override val linkPreviewIndicator: View
            override val linkPreviewProvider: TextView
            override val linkPreviewTitle: TextView
            override val linkPreviewDescription: TextView
            override val linkPreviewImage: ImageView
            override val linkPreviewImageOverlay: View
            override val linkPreviewPlayButton: ImageView
            override val linkPreviewDuration: TextView
            /**
             * The type Nothing? admits only null, so this layout can never offer expansion.
             */
            override val expandableParts: Nothing? = null

            init {
                val inflater = LayoutInflater.from(parent.context)
                // Passing parent with attachToParent false lets the layout params be built for
                // that parent while attaching the root is left to the caller.
                binding = EventCardBinding.inflate(inflater, parent, false)
                // Applied once, at inflation, to the same view later exposed as message.
                binding.description.enableLinkMovement()

                // The card shape goes on content, not on root, so only the message area is drawn
                // as a card.
                binding.content.background = buildCardBackground(binding.root.context)
                val messageLayout = binding.content
                // 8dp converted with the system metrics and truncated to whole pixels, e.g. 21 px
                // at density 2.625.
                val horizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                // The three views passed are the ones exposed as likeButton, replyButton and
                // deleteButton.
                messageLayout.expandTouchArea(horizontal, binding.count, binding.shareButton, binding.menuButton)
                root = binding.root
                message = binding.description
                attendeeImage = binding.avatar
                attendeeName = binding.author
                date = binding.date
                deleteButton = binding.menuButton
                likeButton = binding.count
                replyButton = binding.shareButton
                // Several mappings rely on position rather than name: divider marks replies,
                // separator marks link previews, footer is the preview image overlay and icon is
                // the play button.
                replyIndicator = binding.divider
                replyImage = binding.badge
                replyAuthor = binding.subtitle
                replyText = binding.status
                replyOverlay = binding.overlay
                organizerLabel = binding.tag
                attachedImage = binding.image
                linkPreviewIndicator = binding.separator
                linkPreviewProvider = binding.footerText
                linkPreviewTitle = binding.title
                linkPreviewDescription = binding.location
                linkPreviewImage = binding.thumbnail
                linkPreviewImageOverlay = binding.footer
                linkPreviewPlayButton = binding.icon
                linkPreviewDuration = binding.time
            }

        }

        // Mirrors PostViewHolder line for line over EventCardCompactBinding. The two bindings use
        // the same field names, so a change to the mapping in one holder must be made in the other
        // too.
        private class CompactPostViewHolder constructor(
            parent: ViewGroup
        ) : PostItemViews {

            private val binding: EventCardCompactBinding

            override val root: ConstraintLayout
            override val message: TextView
            override val attendeeImage: ImageView
            override val attendeeName: TextView
            override val date: TextView
            override val deleteButton: ImageButton
            override val likeButton: TextView
            override val replyButton: ImageButton
            override val replyIndicator: View
            override val replyImage: ImageView
            override val replyAuthor: TextView
            override val replyText: TextView
            override val replyOverlay: View
            override val organizerLabel: TextView
            override val attachedImage: ImageView
            override val linkPreviewIndicator: View
            override val linkPreviewProvider: TextView
            override val linkPreviewTitle: TextView
            override val linkPreviewDescription: TextView
            override val linkPreviewImage: ImageView
            override val linkPreviewImageOverlay: View
            override val linkPreviewPlayButton: ImageView
            override val linkPreviewDuration: TextView
            override val expandableParts: Nothing? = null

            init {
                val inflater = LayoutInflater.from(parent.context)
                binding = EventCardCompactBinding.inflate(inflater, parent, false)
                binding.description.enableLinkMovement()

                // The same shared builder as the full card, so both card layouts get an identical
                // background.
                binding.content.background = buildCardBackground(binding.root.context)
                val messageLayout = binding.content
                val horizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                // Same 8dp expansion and the same three views as the full card: like, reply and
                // delete.
                messageLayout.expandTouchArea(horizontal, binding.count, binding.shareButton, binding.menuButton)
                root = binding.root
                message = binding.description
                attendeeImage = binding.avatar
                attendeeName = binding.author
                date = binding.date
                deleteButton = binding.menuButton
                likeButton = binding.count
                replyButton = binding.shareButton
                replyIndicator = binding.divider
                replyImage = binding.badge
                replyAuthor = binding.subtitle
                replyText = binding.status
                replyOverlay = binding.overlay
                organizerLabel = binding.tag
                attachedImage = binding.image
                linkPreviewIndicator = binding.separator
                linkPreviewProvider = binding.footerText
                linkPreviewTitle = binding.title
                linkPreviewDescription = binding.location
                linkPreviewImage = binding.thumbnail
                linkPreviewImageOverlay = binding.footer
                linkPreviewPlayButton = binding.icon
                linkPreviewDuration = binding.time
            }

        }

        // Inflates ExpandablePostBinding, whose fields are named after their roles, and maps them
        // one to one. The one exception is linkPreviewDuration, which comes from
        // linkPreviewDurationView. No card background is applied here.
        private class ExpandablePostViewHolder constructor(
            parent: ViewGroup
        ) : PostItemViews {

            private val binding: ExpandablePostBinding

            /**
             * Declared non-null, unlike the two card holders, because this layout carries an
             * expand button.
             */
            override val expandableParts: ExpandableText
            override val root: ConstraintLayout
            override val message: TextView
            override val attendeeImage: ImageView
            override val attendeeName: TextView
            override val date: TextView
            override val deleteButton: ImageButton
            override val likeButton: TextView
            override val replyButton: ImageButton
            override val replyIndicator: View
            override val replyImage: ImageView
            override val replyAuthor: TextView
            override val replyText: TextView
            override val replyOverlay: View
            override val organizerLabel: TextView
            override val attachedImage: ImageView
            override val linkPreviewIndicator: View
            override val linkPreviewProvider: TextView
            override val linkPreviewTitle: TextView
            override val linkPreviewDescription: TextView
            override val linkPreviewImage: ImageView
            override val linkPreviewImageOverlay: View
            override val linkPreviewPlayButton: ImageView
            override val linkPreviewDuration: TextView

            init {
                val inflater = LayoutInflater.from(parent.context)
                binding = ExpandablePostBinding.inflate(inflater, parent, false)
                // Link handling goes on binding.message, the view that later becomes message and
                // is also handed to ExpandableText.
                binding.message.enableLinkMovement()

                // root must be assigned first, because the touch-area expansion below is applied
                // to root itself rather than to a content child.
                root = binding.root
                val horizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                // The buttons are passed by their role names, which match the views exposed as
                // like, reply and delete.
                root.expandTouchArea(horizontal, binding.likeButton, binding.replyButton, binding.deleteButton)
                message = binding.message
                attachedImage = binding.attachedImage
                attendeeImage = binding.attendeeImage
                attendeeName = binding.attendeeName
                date = binding.date
                deleteButton = binding.deleteButton
                likeButton = binding.likeButton
                replyButton = binding.replyButton
                replyIndicator = binding.replyIndicator
                replyImage = binding.replyImage
                replyAuthor = binding.replyAuthor
                replyText = binding.replyText
                replyOverlay = binding.replyOverlay
                organizerLabel = binding.organizerLabel
                linkPreviewIndicator = binding.linkPreviewIndicator
                linkPreviewProvider = binding.linkPreviewProvider
                linkPreviewTitle = binding.linkPreviewTitle
                linkPreviewDescription = binding.linkPreviewDescription
                linkPreviewImage = binding.linkPreviewImage
                linkPreviewImageOverlay = binding.linkPreviewImageOverlay
                linkPreviewPlayButton = binding.linkPreviewPlayButton
                // The binding field carries a View suffix that the interface property does not.
                linkPreviewDuration = binding.linkPreviewDurationView
                // Built last because it needs message to be assigned already. It pairs the message
                // text with binding.expandButton, which is reachable only through this object.
                expandableParts = ExpandableText(message, binding.expandButton)
            }

        }

    }

}
