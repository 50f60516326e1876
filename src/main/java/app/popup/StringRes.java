/*
 * Names three compile-time int constants; javac copies their values into referencing classes, so
 * changing one means recompiling those classes.
 */
package app.popup;

public final class StringRes {
    public static final int labelHint = 2131952104;

    public static final int labelSubtitle = 2131952103;

    public static final int labelTitle = 2131951882;
}
