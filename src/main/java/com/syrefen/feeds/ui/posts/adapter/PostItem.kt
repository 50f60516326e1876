/*
 * Models one feed post for a list adapter as one of three item kinds that share the same fields.
 * Because the interface is sealed, a `when` over PostItem can be exhaustive, so adding a kind
 * forces every such branch to handle it. Post, ChatOutgoing and ChatIncoming hold identical
 * properties and differ only by class, so code can choose a presentation by type while reading the
 * same values. As data classes, two items are equal only when their class and all properties
 * match.
 */
package com.syrefen.feeds.ui.posts.adapter

import com.syrefen.api.mobile.entities.Feed
import com.syrefen.opengraph.OpenGraphData
import com.brarotix.adapter.ModularItem

/**
 * Every member is abstract, so each kind must supply all fields through its constructor.
 */
sealed interface PostItem : ModularItem {

    /**
     * Shared by all three kinds, so an id alone does not tell which kind an item is.
     */
    val id: Long

    val author: Feed.Post.Author

    /**
     * Nullable, so binding code must handle an item without an image.
     */
    val image: Feed.Post.Image?

    val text: CharSequence?

    val textHash: Int

    val date: String

    val likes: Int

    val isUserLike: Boolean

    val isOrganizer: Boolean

    val canDelete: Boolean

    val canReply: Boolean

    /**
     * Nullable, so an item may carry no replied post at all.
     */
    val replyTo: Feed.Post.RepliedPost?

    val openGraphData: OpenGraphData?

    val openGraphUrl: String?

    data class Post(override val id: Long,
                    override val author: Feed.Post.Author,
                    override val image: Feed.Post.Image?,
                    override val text: CharSequence?,
                    override val textHash: Int,
                    override val date: String,
                    override val likes: Int,
                    override val isUserLike: Boolean,
                    override val isOrganizer: Boolean,
                    override val canDelete: Boolean,
                    override val canReply: Boolean,
                    override val replyTo: Feed.Post.RepliedPost?,
                    override val openGraphData: OpenGraphData?,
                    override val openGraphUrl: String?
    ) : PostItem

    /**
     * Same fields as Post; only the class differs, so turning one kind into another means passing
     * every property to the other constructor.
     */
    data class ChatOutgoing(override val id: Long,
                            override val author: Feed.Post.Author,
                            override val image: Feed.Post.Image?,
                            override val text: CharSequence?,
                            override val textHash: Int,
                            override val date: String,
                            override val likes: Int,
                            override val isUserLike: Boolean,
                            override val isOrganizer: Boolean,
                            override val canDelete: Boolean,
                            override val canReply: Boolean,
                            override val replyTo: Feed.Post.RepliedPost?,
                            override val openGraphData: OpenGraphData?,
                            override val openGraphUrl: String?
    ) : PostItem

    /**
     * Mirrors ChatOutgoing field for field, yet equals between the two is false even with
     * identical values, since data class equality also checks the class.
     */
    data class ChatIncoming(override val id: Long,
                            override val author: Feed.Post.Author,
                            override val image: Feed.Post.Image?,
                            override val text: CharSequence?,
                            override val textHash: Int,
                            override val date: String,
                            override val likes: Int,
                            override val isUserLike: Boolean,
                            override val isOrganizer: Boolean,
                            override val canDelete: Boolean,
                            override val canReply: Boolean,
                            override val replyTo: Feed.Post.RepliedPost?,
                            override val openGraphData: OpenGraphData?,
                            override val openGraphUrl: String?
    ) : PostItem
}
