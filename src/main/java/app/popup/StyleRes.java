/*
 * Names one compile-time int constant, styleCard, which javac inlines wherever code references it.
 */
package app.popup;

public final class StyleRes {
    public static final int styleCard = 2132017862;
}
