package com.syrefen.richtext

/**
 * A rich-content block.
 */
sealed interface RichBlock {
    /**
     * Markup containing a single image element.
     *
     * @param image an image URL
     * @param thumbnail a thumbnail image URL, set when the linked [image] has a separate thumbnail
     * @param url a reference the block links to
     * @param external if the [url] is external
     */
    data class Image(
        val image: String,
        val thumbnail: String? = null,
        val url: String? = null,
        val external: Boolean = false
    ) : RichBlock

    /**
     * Markup containing text.
     *
     * @param text the text to show
     */
    class TextBlock(val text: CharSequence) : RichBlock
}
