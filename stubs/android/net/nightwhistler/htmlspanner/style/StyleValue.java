// Small working replacement for HtmlSpanner (not to be had here): a CSS length, in pixels or in em.
package net.nightwhistler.htmlspanner.style;

public final class StyleValue {
    public enum Unit {
        PX,
        EM
    }

    private final float value;
    private final Unit unit;

    public StyleValue(float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    /** Parses "12px", "12" (pixels) or "1.5em"; null for anything else. */
    public static StyleValue parse(String text) {
        String value = text.trim().toLowerCase(java.util.Locale.US);
        Unit unit = Unit.PX;
        if (value.endsWith("px")) {
            value = value.substring(0, value.length() - 2);
        } else if (value.endsWith("em")) {
            value = value.substring(0, value.length() - 2);
            unit = Unit.EM;
        }
        try {
            return new StyleValue(Float.parseFloat(value.trim()), unit);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getIntValue() {
        return (int) value;
    }

    public float getFloatValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }
}
