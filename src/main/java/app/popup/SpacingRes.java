/*
 * Names one compile-time int constant, which javac copies into each class that references it.
 */
package app.popup;

public final class SpacingRes {
    public static final int spacingMedium = 2131165392;
}
