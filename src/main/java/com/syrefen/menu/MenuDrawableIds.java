package com.syrefen.menu;

/**
 * Drawable ids by slot; each referenced drawable must exist as a resource.
 */
public final class MenuDrawableIds {

    public static final int firstDrawableId = R.drawable.ic_switch_event_demo;
    public static final int secondDrawableId = R.drawable.ic_their_app_demo;
    public static final int thirdDrawableId = R.drawable.ic_change_credentials_demo;
}
