// Small working replacement for HtmlSpanner (not to be had here): the CSS properties of an element.
package net.nightwhistler.htmlspanner.style;

import java.util.Locale;

/**
 * Those the spanner draws (font size, weight and style, colour, left margin) and the maximum width an image
 * handler reads. Unset properties are null. Unset properties are null.
 */
public class Style {
    private StyleValue fontSize;
    private Boolean bold;
    private Boolean italic;
    private Integer color;
    private StyleValue marginLeft;
    private StyleValue maxWidth;

    public Style() {
    }

    private Style(Style other) {
        fontSize = other.fontSize;
        bold = other.bold;
        italic = other.italic;
        color = other.color;
        marginLeft = other.marginLeft;
        maxWidth = other.maxWidth;
    }

    public StyleValue getFontSize() {
        return fontSize;
    }

    public Boolean getBold() {
        return bold;
    }

    public Boolean getItalic() {
        return italic;
    }

    public Integer getColor() {
        return color;
    }

    public StyleValue getMarginLeft() {
        return marginLeft;
    }

    /** The CSS max-width, or null. */
    public StyleValue getMaxWidth() {
        return maxWidth;
    }

    /** A copy with the CSS declarations ("name: value; ...") applied over this style's properties. */
    public Style withDeclarations(String declarations) {
        Style style = new Style(this);
        for (String declaration : declarations.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) continue;
            String name = declaration.substring(0, colon).trim().toLowerCase(Locale.US);
            String value = declaration.substring(colon + 1).trim();
            String lower = value.toLowerCase(Locale.US);
            switch (name) {
                case "font-size":
                    style.fontSize = StyleValue.parse(value);
                    break;
                case "font-weight":
                    style.bold = lower.equals("bold") || lower.equals("bolder") || lower.matches("[6-9]00");
                    break;
                case "font-style":
                    style.italic = lower.equals("italic") || lower.equals("oblique");
                    break;
                case "color":
                    try {
                        style.color = android.graphics.Color.parseColor(value);
                    } catch (IllegalArgumentException ignored) {
                        // A colour Android can't read is left out.
                    }
                    break;
                case "margin-left":
                    style.marginLeft = StyleValue.parse(value);
                    break;
                case "margin":
                    String[] parts = value.trim().split("\\s+");
                    style.marginLeft = StyleValue.parse(parts.length == 4 ? parts[3] : parts.length > 1 ? parts[1] : parts[0]);
                    break;
                case "max-width":
                    style.maxWidth = StyleValue.parse(value);
                    break;
                default:
                    break;
            }
        }
        return style;
    }
}
