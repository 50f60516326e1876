// Small working replacement for HtmlSpanner (not to be had here): the spans and style sheet rules of a document.
package net.nightwhistler.htmlspanner;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Spans are set on the text once it is written, outer elements' before inner ones' so the inner ones win; the
 * style sheet rules give each element its style.
 */
public class SpanStack {
    static final class Entry {
        final Object span;
        int start;
        int end;

        Entry(Object span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }

    private static final class Rule {
        final String[] selector;
        final String declarations;

        Rule(String[] selector, String declarations) {
            this.selector = selector;
            this.declarations = declarations;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final List<Rule> rules = new ArrayList<>();

    public void pushSpan(Object span, int start, int end) {
        if (end > start) entries.add(new Entry(span, start, end));
    }

    /** Reserves a span's place now (before the element's children add theirs); its end is set later. */
    Entry openSpan(Object span, int start) {
        Entry entry = new Entry(span, start, start);
        entries.add(entry);
        return entry;
    }

    /** The style of the node: baseStyle with the matching style sheet rules, then the node's style attribute. */
    public Style getStyle(TagNode node, Style baseStyle) {
        Style style = baseStyle;
        for (Rule rule : rules) {
            if (matches(rule.selector, node)) style = style.withDeclarations(rule.declarations);
        }
        String inline = node.getAttributeByName("style");
        return inline != null ? style.withDeclarations(inline) : style;
    }

    /** Adds the rules of a style sheet: simple selectors (*, tag, .class, tag.class) and descendants of them. */
    void addStyleSheet(String css) {
        String text = css.replaceAll("(?s)/\\*.*?\\*/", "");
        int at = 0;
        while (true) {
            int open = text.indexOf('{', at);
            if (open < 0) break;
            int close = text.indexOf('}', open);
            if (close < 0) break;
            String declarations = text.substring(open + 1, close);
            for (String selector : text.substring(at, open).split(",")) {
                String trimmed = selector.trim();
                if (!trimmed.isEmpty() && !trimmed.startsWith("@")) {
                    rules.add(new Rule(trimmed.toLowerCase(Locale.US).split("\\s+"), declarations));
                }
            }
            at = close + 1;
        }
    }

    void applyTo(SpannableStringBuilder builder) {
        int length = builder.length();
        for (Entry entry : entries) {
            int start = Math.min(entry.start, length);
            int end = Math.min(entry.end, length);
            if (end > start) builder.setSpan(entry.span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean matches(String[] selector, TagNode node) {
        if (!matchesSimple(selector[selector.length - 1], node)) return false;
        TagNode ancestor = node.getParent();
        for (int i = selector.length - 2; i >= 0; i--) {
            while (ancestor != null && !matchesSimple(selector[i], ancestor)) ancestor = ancestor.getParent();
            if (ancestor == null) return false;
            ancestor = ancestor.getParent();
        }
        return true;
    }

    private static boolean matchesSimple(String selector, TagNode node) {
        if (selector.equals("*")) return true;
        int dot = selector.indexOf('.');
        String tag = dot < 0 ? selector : selector.substring(0, dot);
        if (!tag.isEmpty() && !tag.equals("*") && !tag.equalsIgnoreCase(node.getName())) return false;
        if (dot < 0) return true;
        String classes = node.getAttributeByName("class");
        if (classes == null) return false;
        for (String name : classes.toLowerCase(Locale.US).trim().split("\\s+")) {
            if (name.equals(selector.substring(dot + 1))) return true;
        }
        return false;
    }
}
