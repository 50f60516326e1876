// Small working replacement for HtmlSpanner (not to be had here): HTML to styled text with Android's spans.
package net.nightwhistler.htmlspanner;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import org.htmlcleaner.BaseToken;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * HTML is parsed by the served htmlcleaner. Paragraphs, line breaks, headings, lists, bold, italic, underline,
 * strike-through, super/subscript and links are drawn; <style> sheets and style attributes give font size,
 * weight, style, colour and left margin; a registered TagNodeHandler renders its tag instead of the built-in
 * handling.
 */
public class HtmlSpanner {
    /** Asked between nodes; rendering stops once it says the work is cancelled. */
    public interface CancellationCallback {
        boolean isCancelled();
    }

    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

    private final Context context;
    private final HtmlCleaner cleaner = new HtmlCleaner();
    private final Map<String, TagNodeHandler> handlers = new HashMap<>();

    public HtmlSpanner(Context context) {
        this.context = context;
    }

    public void registerHandler(String tagName, TagNodeHandler handler) {
        handlers.put(tagName.toLowerCase(Locale.US), handler);
    }

    public Spannable fromHtml(String html) {
        return fromTagNode(cleaner.clean(html), null);
    }

    public Spannable fromTagNode(TagNode node, CancellationCallback cancellationCallback) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanStack stack = new SpanStack();
        collectStyleSheets(node, stack);
        render(node, builder, stack, cancellationCallback);
        stack.applyTo(builder);
        return builder;
    }

    private void collectStyleSheets(TagNode node, SpanStack stack) {
        if ("style".equalsIgnoreCase(node.getName())) {
            stack.addStyleSheet(node.getText().toString());
            return;
        }
        for (TagNode child : node.getChildTags()) collectStyleSheets(child, stack);
    }

    private void render(TagNode node, SpannableStringBuilder builder, SpanStack stack, CancellationCallback cancel) {
        if (cancel != null && cancel.isCancelled()) return;
        String name = node.getName() == null ? "" : node.getName().toLowerCase(Locale.US);
        switch (name) {
            // A handler registered for one of these tags or for br is never called here, whereas
            // HtmlSpanner looks up the registered handler for every tag.
            case "style": case "script": case "head": case "title": case "meta": case "link":
                return;
            case "br":
                builder.append('\n');
                return;
            default:
                break;
        }
        boolean block = isBlock(name);
        if (block) newLine(builder);
        int start = builder.length();
        Style style = stack.getStyle(node, new Style());
        SpanStack.Entry[] styleSpans = openStyleSpans(name, style, stack, start);
        SpanStack.Entry bullet = name.equals("li") ? listMarker(node, builder, stack, start) : null;

        for (BaseToken child : node.getAllChildren()) {
            if (child instanceof ContentNode) {
                appendText(builder, ((ContentNode) child).getContent(), name.equals("pre"));
            } else if (child instanceof TagNode) {
                render((TagNode) child, builder, stack, cancel);
            }
        }

        // Unlike HtmlSpanner, where a handler may write before the children (beforeChildren) or
        // render them itself (rendersContent), this stub always writes the children first and then
        // calls handleTagNode over their range.
        TagNodeHandler handler = handlers.get(name);
        if (handler != null) {
            handler.handleTagNode(node, builder, start, builder.length(), stack);
        } else {
            builtIn(name, node, stack, start, builder.length());
        }
        for (SpanStack.Entry entry : styleSpans) {
            if (entry != null) entry.end = builder.length();
        }
        if (bullet != null) bullet.end = builder.length();
        if (block) newLine(builder);
    }

    private SpanStack.Entry[] openStyleSpans(String name, Style style, SpanStack stack, int start) {
        SpanStack.Entry[] entries = new SpanStack.Entry[5];
        StyleValue size = style.getFontSize();
        if (size != null) {
            entries[0] = stack.openSpan(size.getUnit() == StyleValue.Unit.EM
                    ? new RelativeSizeSpan(size.getFloatValue())
                    : new AbsoluteSizeSpan(size.getIntValue()), start);
        }
        if (Boolean.TRUE.equals(style.getBold())) entries[1] = stack.openSpan(new StyleSpan(Typeface.BOLD), start);
        if (Boolean.TRUE.equals(style.getItalic())) entries[2] = stack.openSpan(new StyleSpan(Typeface.ITALIC), start);
        if (style.getColor() != null) entries[3] = stack.openSpan(new ForegroundColorSpan(style.getColor()), start);
        StyleValue margin = style.getMarginLeft();
        if (margin != null && margin.getIntValue() > 0 && margin.getUnit() == StyleValue.Unit.PX) {
            entries[4] = stack.openSpan(new LeadingMarginSpan.Standard(margin.getIntValue()), start);
        }
        return entries;
    }

    private void builtIn(String name, TagNode node, SpanStack stack, int start, int end) {
        switch (name) {
            case "b": case "strong":
                stack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
                break;
            case "i": case "em": case "cite": case "dfn":
                stack.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
                break;
            case "u": case "ins":
                stack.pushSpan(new UnderlineSpan(), start, end);
                break;
            case "s": case "strike": case "del":
                stack.pushSpan(new StrikethroughSpan(), start, end);
                break;
            case "sup":
                stack.pushSpan(new SuperscriptSpan(), start, end);
                stack.pushSpan(new RelativeSizeSpan(0.8f), start, end);
                break;
            case "sub":
                stack.pushSpan(new SubscriptSpan(), start, end);
                stack.pushSpan(new RelativeSizeSpan(0.8f), start, end);
                break;
            case "h1": case "h2": case "h3": case "h4": case "h5": case "h6":
                stack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
                stack.pushSpan(new RelativeSizeSpan(HEADING_SIZES[name.charAt(1) - '1']), start, end);
                break;
            case "a":
                String href = node.getAttributeByName("href");
                if (href != null && !href.isEmpty()) stack.pushSpan(new URLSpan(href), start, end);
                break;
            default:
                break;
        }
    }

    /** A bullet for an item of an unordered list, its number for one of an ordered list. */
    private SpanStack.Entry listMarker(TagNode item, SpannableStringBuilder builder, SpanStack stack, int start) {
        TagNode list = item.getParent();
        if (list != null && "ol".equalsIgnoreCase(list.getName())) {
            int number = 1;
            for (TagNode sibling : list.getChildTags()) {
                if (sibling == item) break;
                if ("li".equalsIgnoreCase(sibling.getName())) number++;
            }
            builder.append(Integer.toString(number)).append(". ");
            return null;
        }
        return stack.openSpan(new BulletSpan(), start);
    }

    private static boolean isBlock(String name) {
        switch (name) {
            case "p": case "div": case "h1": case "h2": case "h3": case "h4": case "h5": case "h6":
            case "ul": case "ol": case "li": case "blockquote": case "pre": case "tr": case "table":
            case "section": case "article": case "header": case "footer":
                return true;
            default:
                return false;
        }
    }

    private static void newLine(SpannableStringBuilder builder) {
        int length = builder.length();
        if (length > 0 && builder.charAt(length - 1) != '\n') builder.append('\n');
    }

    private static void appendText(SpannableStringBuilder builder, String content, boolean preformatted) {
        String text = content.indexOf('&') >= 0 ? Utils.deserializeEntities(content, true) : content;
        if (preformatted) {
            builder.append(text);
            return;
        }
        text = text.replaceAll("\\s+", " ");
        int length = builder.length();
        if (text.startsWith(" ") && (length == 0 || builder.charAt(length - 1) == '\n' || builder.charAt(length - 1) == ' ')) {
            text = text.substring(1);
        }
        builder.append(text);
    }
}
