/*
 * Wraps an anchor's text range in this package's URLSpan, built from href, whether target is
 * _blank, and the optional title.
 */
package com.syrefen.richtext

import android.text.SpannableStringBuilder
import net.nightwhistler.htmlspanner.SpanStack
import net.nightwhistler.htmlspanner.TagNodeHandler
import org.htmlcleaner.TagNode

internal class LinkTagHandler : TagNodeHandler() {
    override fun handleTagNode(node: TagNode, builder: SpannableStringBuilder, start: Int, end: Int, spanStack: SpanStack) {
        val url = node.getAttributeByName("href")

        // Without an href the text stays plain.
        if (url.isNullOrEmpty()) return

        val external = node.getAttributeByName("target") == "_blank"
        val title = node.getAttributeByName("title")

        spanStack.pushSpan(URLSpan(url, external, title), start, end)
    }
}
