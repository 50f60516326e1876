/*
 * Exposes three drawable resource ids from the generated R class as public int constants.
 */
package com.syrefen.menu;

import com.clean.country.R;

public final class MenuDrawableIds {

    public static final int exitIcon = R.drawable.ic_switch_event_demo;
    public static final int componentIcon = R.drawable.ic_their_app_demo;
    public static final int attendeeInfoIcon = R.drawable.ic_change_credentials_demo;
}
