/*
 * Four kinds of catalog link row share id, url and the web-controller flag, and each adds its own
 * display fields. Each kind writes equals, hashCode and toString by hand over all of its
 * constructor properties. Items with equal fields therefore compare equal and hash alike, which
 * the list modules' areContentsTheSame comparisons rely on.
 */
package com.syrefen.catalogs.catalog.module

import com.brarotix.adapter.ModularItem

/**
 * Sealed, so a `when` over these item kinds can list all four classes without an else branch.
 */
sealed interface CatalogLinkItem : ModularItem {

    /**
     * Has the same properties as TextImageItem. Only the class tells the two apart.
     */
    class ImageItem(
            val id: Long,
            val url: String,
            val openInWebController: Boolean,
            val name: String,
            val image: String,
            val width: Int,
            val height: Int
    ) : CatalogLinkItem {
        /**
         * Equality covers every constructor property. Keep equals and hashCode over the same set:
         * a property hashed but not compared would let equal items hash differently.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Kotlin classes are final by default, so this is check works as an exact class check.
            if (other !is ImageItem) return false

            // For the String properties, != calls equals, so they are compared by content.
            if (id != other.id) return false
            if (url != other.url) return false
            if (openInWebController != other.openInWebController) return false
            if (name != other.name) return false
            if (image != other.image) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines fields with the usual 31 multiplier. Int overflow wraps silently, which is
            // harmless for a hash. The Boolean adds 1 or 0.
            var result = id.hashCode()
            // Each step multiplies the total so far by 31 and adds one field. For example, ending
            // a total r with width 2 and height 3 gives 31*(31*r+2)+3 = 961r+65.
            result = 31 * result + url.hashCode()
            result = 31 * result + (if (openInWebController) 1 else 0)
            result = 31 * result + name.hashCode()
            result = 31 * result + image.hashCode()
            // Int fields add their own value as their hash.
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            // The label is "Image", not the class name. It is meant for logs and debugging only.
            return "Image(id=$id, url=$url, openInWebController=$openInWebController, name=$name, image=$image, width=$width, height=$height)"
        }
    }

    /**
     * A link row with no image, covering four properties in equals and hash.
     */
    class TextItem(
            val id: Long,
            val url: String,
            val openInWebController: Boolean,
            val name: String
    ) : CatalogLinkItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextItem) return false

            if (id != other.id) return false
            if (url != other.url) return false
            if (openInWebController != other.openInWebController) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Hashes the same four properties that equals compares.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + (if (openInWebController) 1 else 0)
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Text(id=$id, url=$url, openInWebController=$openInWebController, name=$name)"
        }
    }

    /**
     * TextImageLinkModule sizes the row icon from width and height.
     */
    class TextImageItem(
            val id: Long,
            val url: String,
            val openInWebController: Boolean,
            val name: String,
            val image: String,
            val width: Int,
            val height: Int
    ) : CatalogLinkItem {
        /**
         * Checks `!is TextImageItem`, so a TextImageItem is never equal to an ImageItem, even with
         * identical field values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextImageItem) return false

            if (id != other.id) return false
            if (url != other.url) return false
            if (openInWebController != other.openInWebController) return false
            if (name != other.name) return false
            if (image != other.image) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        /**
         * The formula matches ImageItem's, so an ImageItem and a TextImageItem with equal fields
         * hash the same while staying unequal. The contract allows this, but such items collide in
         * hash tables.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + (if (openInWebController) 1 else 0)
            result = 31 * result + name.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            return "TextImage(id=$id, url=$url, openInWebController=$openInWebController, name=$name, image=$image, width=$width, height=$height)"
        }
    }

    /**
     * Same shape as the other items, but with title and preview in place of name and image.
     * Equality and hash cover all five properties.
     */
    class YoutubeItem(
            val id: Long,
            val url: String,
            val openInWebController: Boolean,
            val title: String,
            val preview: String
    ) : CatalogLinkItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is YoutubeItem) return false

            if (id != other.id) return false
            if (url != other.url) return false
            if (openInWebController != other.openInWebController) return false
            if (title != other.title) return false
            if (preview != other.preview) return false

            return true
        }

        /**
         * The title and preview hashes take the slots that name and image take in the other kinds.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + (if (openInWebController) 1 else 0)
            result = 31 * result + title.hashCode()
            result = 31 * result + preview.hashCode()
            return result
        }

        /**
         * The label is "Youtube" and lists all five properties.
         */
        override fun toString(): String {
            return "Youtube(id=$id, url=$url, openInWebController=$openInWebController, title=$title, preview=$preview)"
        }
    }

}
