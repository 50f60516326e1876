package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * Feed compares all four fields. themes compare element by element, in order, through
 * Theme.equals, so the same themes in a different order make two feeds unequal.
 */
class Feed {
    /**
     * id and title are private and are read only by equals, hashCode and toString.
     */
    private var id: Long = 0
    private var title: String = ""
    var isOrganizer: Boolean = false
        private set
    var themes: List<Theme> = emptyList()
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feed) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (isOrganizer != other.isOrganizer) return false
        if (themes != other.themes) return false
        return true
    }

    /**
     * Uses exactly the fields equals checks, so equal feeds hash alike. A field added to one must
     * go into the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // Booleans contribute 1 or 0, as in every class in this file.
        result = 31 * result + (if (isOrganizer) 1 else 0)
        result = 31 * result + themes.hashCode()
        return result
    }

    override fun toString(): String {
        return "Feed(id=$id, title=$title, isOrganizer=$isOrganizer, themes=$themes)"
    }

    /**
     * Every field is a Long, String or Boolean, so Serializable needs no further types here.
     */
    class Theme : Serializable {
        var id: Long = 0
            private set
        var title: String? = null
            private set
        var filterEnabled: Boolean = false
            private set
        var postingEnabled: Boolean = false
            private set
        /**
         * Reading a lateinit field before it is assigned throws. equals, hashCode and toString
         * read both tab titles and allowPosting, so all three throw on a Theme missing any of
         * them.
         */
        lateinit var commonTabTitle: String
            private set
        lateinit var organizersTabTitle: String
            private set
        private var chatViewEnabled: Boolean = false
        private lateinit var allowPosting: String

        /**
         * chatViewEnabled alone decides the style: true gives CHAT, and false, the default, gives
         * FEED.
         */
        val style: Style
            get() = if (chatViewEnabled) Style.CHAT else Style.FEED

        /**
         * Lowercasing with Locale.US keeps matching independent of the device locale. Under a
         * Turkish default, "I" would not lower to "i", and "GROUP_LIST" would miss. Matching
         * ignores case, so "ALL" and "All" both give ALL. Any other value falls to NO_ONE. Throws
         * if allowPosting was never assigned.
         */
        val postingMode: PostingMode
            get() = when (allowPosting.lowercase(Locale.US)) {
                "all" -> PostingMode.ALL
                "group_list" -> PostingMode.GROUPS
                else -> PostingMode.NO_ONE
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Theme) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (filterEnabled != other.filterEnabled) return false
            if (postingEnabled != other.postingEnabled) return false
            if (commonTabTitle != other.commonTabTitle) return false
            if (organizersTabTitle != other.organizersTabTitle) return false
            if (chatViewEnabled != other.chatViewEnabled) return false
            if (allowPosting != other.allowPosting) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // A null title hashes as 0.
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (if (filterEnabled) 1 else 0)
            result = 31 * result + (if (postingEnabled) 1 else 0)
            result = 31 * result + commonTabTitle.hashCode()
            result = 31 * result + organizersTabTitle.hashCode()
            result = 31 * result + (if (chatViewEnabled) 1 else 0)
            result = 31 * result + allowPosting.hashCode()
            return result
        }

        override fun toString(): String {
            return "Theme(id=$id, title=$title, filterEnabled=$filterEnabled, postingEnabled=$postingEnabled, commonTabTitle=$commonTabTitle, organizersTabTitle=$organizersTabTitle, chatViewEnabled=$chatViewEnabled, allowPosting=$allowPosting)"
        }
    }

    /**
     * Equality includes the private unreadCount, so two entries for the same themeId with
     * different counts are unequal.
     */
    class Unread {
        var themeId: Long = 0
            private set
        private var unreadCount: Int = 0
        var lastPost: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unread) return false
            if (themeId != other.themeId) return false
            if (unreadCount != other.unreadCount) return false
            if (lastPost != other.lastPost) return false
            return true
        }

        override fun hashCode(): Int {
            var result = themeId.hashCode()
            // An Int adds in directly as its own hash.
            result = 31 * result + unreadCount
            result = 31 * result + (lastPost?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Unread(themeId=$themeId, unreadCount=$unreadCount, lastPost=$lastPost)"
        }
    }

    /**
     * Reading posts before it is assigned throws.
     */
    class Posts {
        lateinit var posts: List<Post>
            private set
    }

    class PostsIds {
        lateinit var postsIds: List<Long>
            private set
    }

    class Likes {
        var likeCount = 0
            private set
    }

    /**
     * As a data class, Post's equals, hashCode, toString and copy cover every constructor
     * parameter, including the private createdDate.
     */
    data class Post(
        val id: Long,
        val author: Author,
        val image: Image?,
        val text: String?,
        @JsonAdapter(DateAdapter::class) @SerializedName("createdAt") private val createdDate: Date,
        @JsonAdapter(DateAdapter::class) @SerializedName("updatedAt") val updatedDate: Date,
        @JsonAdapter(DateAdapter::class) @SerializedName("publishedAt") val publishedDate: Date,
        @SerializedName("likeCount") val likes: Int,
        val isUserLike: Boolean,
        val replyTo: RepliedPost?
    ) {
        /**
         * The post's moderation state as the server sends it; a post sent without one is not
         * pending.
         */
        @SerializedName("moderation") private val moderationState: Moderation? = null

        val moderation: Moderation get() = moderationState ?: Moderation()

        class Moderation(val isPending: Boolean = false)

        /**
         * Author is also used by RepliedPost. Its equality covers id, name, image and isOrganizer,
         * and equals throws if name was never assigned.
         */
        class Author {
            var id = 0L
                private set
            @SerializedName("fullName") lateinit var name: String
                private set
            @SerializedName("thumbnailPath") var image: String? = null
                private set
            var isOrganizer = false
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Author) return false
                if (id != other.id) return false
                if (name != other.name) return false
                if (image != other.image) return false
                if (isOrganizer != other.isOrganizer) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + (image?.hashCode() ?: 0)
                result = 31 * result + (if (isOrganizer) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "Author(id=$id, name=$name, image=$image, isOrganizer=$isOrganizer)"
            }
        }

        class Image {
            var id = 0L
                private set
            lateinit var url: String
                private set
            var width = 0
                private set
            var height = 0
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Image) return false
                if (id != other.id) return false
                if (url != other.url) return false
                if (width != other.width) return false
                if (height != other.height) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + url.hashCode()
                result = 31 * result + width
                result = 31 * result + height
                return result
            }

            override fun toString(): String {
                return "Image(id=$id, url=$url, width=$width, height=$height)"
            }
        }

        /**
         * Equality delegates to Author and Image, so their equals and hashCode must stay
         * consistent with each other.
         */
        class RepliedPost {
            var id = 0L
                private set
            lateinit var author: Author
                private set
            var image: Image? = null
                private set
            var text: String? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RepliedPost) return false
                if (id != other.id) return false
                if (author != other.author) return false
                if (image != other.image) return false
                if (text != other.text) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + author.hashCode()
                result = 31 * result + (image?.hashCode() ?: 0)
                result = 31 * result + (text?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "RepliedPost(id=$id, author=$author, image=$image, text=$text)"
            }
        }
    }

    class UpdatedPosts {
        lateinit var posts: List<UpdatedPost>
            private set
    }

    /**
     * Holds a subset of Post's fields. It has no author, createdDate, isUserLike or replyTo.
     */
    class UpdatedPost {
        var id = 0L
            private set
        var image: Post.Image? = null
            private set
        var text: String? = null
            private set
        @JsonAdapter(DateAdapter::class) @SerializedName("updatedAt")
        lateinit var updatedDate: Date
            private set
        @JsonAdapter(DateAdapter::class) @SerializedName("publishedAt")
        lateinit var publishedDate: Date
            private set
        @SerializedName("likeCount") var likes: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdatedPost) return false
            if (id != other.id) return false
            if (image != other.image) return false
            if (text != other.text) return false
            // Both dates are lateinit, so equals throws if either was never assigned.
            if (updatedDate != other.updatedDate) return false
            if (publishedDate != other.publishedDate) return false
            if (likes != other.likes) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + updatedDate.hashCode()
            result = 31 * result + publishedDate.hashCode()
            result = 31 * result + likes
            return result
        }

        override fun toString(): String {
            return "UpdatedPost(id=$id, image=$image, text=$text, updatedDate=$updatedDate, publishedDate=$publishedDate, likes=$likes)"
        }
    }

    enum class Style {
        FEED, CHAT
    }

    enum class PostingMode {
        ALL, GROUPS, NO_ONE
    }
}
