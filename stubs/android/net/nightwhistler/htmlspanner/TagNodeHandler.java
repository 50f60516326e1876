// Small working replacement for HtmlSpanner (not to be had here): renders one kind of tag.
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

/**
 * Called after the tag's children were written, with the range [start, end) they fill.
 */
public abstract class TagNodeHandler {
    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack);
}
