/*
 * Gives Java names to view ids that the Android build generates in the app's R class, so code can
 * find views by these constants; each field copies one R.id value and the class holds nothing
 * else. A class with the same simple name in package resources holds only search_schedule, so an
 * import must name the right package.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ViewIds {
    /**
     * Each field name is the camelCase form of its underscored id name, so actionButton refers to
     * action_button.
     */
    public static final int actionButton = R.id.action_button;
    public static final int advContainer = R.id.adv_container;
    public static final int advImage = R.id.adv_image;
    public static final int advText = R.id.adv_text;
    public static final int backButton = R.id.back_button;
    public static final int button = R.id.button;
    public static final int caption = R.id.caption;
    public static final int closeButton = R.id.close_button;
    public static final int date = R.id.date;
    /**
     * This is R.id.divider, a different id from the divider_view that IdRes.dividerView names.
     */
    public static final int divider = R.id.divider;
    public static final int emptyView = R.id.empty_view;
    public static final int favoriteButton = R.id.favorite_button;
    public static final int filterView = R.id.filter_view;
    public static final int gridList = R.id.grid_list;
    public static final int image = R.id.image;
    public static final int leftImage = R.id.left_image;
    public static final int list = R.id.list;
    public static final int logo = R.id.logo;
    /**
     * This is a view id, unlike the drawable and colour resources that AppDrawables.placeholder
     * and ColorResources.placeholder name.
     */
    public static final int placeholder = R.id.placeholder;
    public static final int primaryText = R.id.primary_text;
    public static final int progress = R.id.progress;
    public static final int progressIndicator = R.id.progress_indicator;
    public static final int resultList = R.id.result_list;
    public static final int rightImage = R.id.right_image;
    public static final int scheduleList = R.id.schedule_list;
    public static final int searchInput = R.id.search_input;
    public static final int secondaryText = R.id.secondary_text;
    public static final int speakers = R.id.speakers;
    public static final int subtitle = R.id.subtitle;
    public static final int tabs = R.id.tabs;
    public static final int tagList = R.id.tag_list;
    public static final int text = R.id.text;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title = R.id.title;

    /**
     * The constructor is private so the class cannot be instantiated; it only holds static ids.
     */
    private ViewIds() {
    }
}
