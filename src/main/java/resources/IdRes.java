/*
 * View ids from the app's R class for cards, lists, icons, buttons and text views; each field
 * copies one R.id value and nothing else is kept.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class IdRes {
    public static final int buttonRow = R.id.button_row;
    public static final int cardView = R.id.card_view;
    public static final int contentLayout = R.id.content_layout;
    /**
     * dividerView is R.id.divider_view, not the R.id.divider that res.ViewIds.divider names.
     */
    public static final int dividerView = R.id.divider_view;
    public static final int emptyText = R.id.empty_text;
    public static final int frameContainer = R.id.frame_container;
    public static final int headerIcon = R.id.header_icon;
    public static final int itemList = R.id.item_list;
    public static final int leadingIcon = R.id.leading_icon;
    public static final int mainView = R.id.main_view;
    public static final int optionList = R.id.option_list;
    public static final int primaryButton = R.id.primary_button;
    public static final int secondaryButton = R.id.secondary_button;
    public static final int statusIcon = R.id.status_icon;
    public static final int tertiaryButton = R.id.tertiary_button;
    public static final int textPrimary = R.id.text_primary;
    /**
     * titleText and titleView are two ids, title_text and title_view, and both differ from the
     * R.id.title in res.ViewIds.
     */
    public static final int titleText = R.id.title_text;
    public static final int titleView = R.id.title_view;
    public static final int trailingIcon = R.id.trailing_icon;

    /**
     * The constructor is private, so the class is not instantiated.
     */
    private IdRes() {
    }
}
