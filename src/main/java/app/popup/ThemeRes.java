/*
 * Names two compile-time int constants, themeDark and themeDefault, which javac inlines wherever
 * they are referenced.
 */
package app.popup;

public final class ThemeRes {
    public static final int themeDark = 2131558611;

    public static final int themeDefault = 2131558610;
}
