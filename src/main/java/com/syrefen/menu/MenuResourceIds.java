/*
 * Re-exports resource ids from the generated R class as public int constants: three view ids and
 * three dimension resources for an icon size and two image widths.
 */
package com.syrefen.menu;

import com.clean.country.R;

public final class MenuResourceIds {

    public static final int firstMenuId = R.id.streamsAction;
    public static final int secondMenuId = R.id.switchEventAction;
    public static final int thirdMenuId = R.id.componentsAction;
    public static final int iconSize = R.dimen.menu_icon_size;
    public static final int headerImageWidth = R.dimen.menu_header_image_width;
    public static final int bottomImageWidth = R.dimen.menu_bottom_image_width;
}
