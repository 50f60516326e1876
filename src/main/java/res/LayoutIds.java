/*
 * Holds twelve R.layout ids, each field a camel-case form of its resource name, such as advImage
 * for adv_image.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class LayoutIds {
    public static final int advImage = R.layout.adv_image;
    public static final int advText = R.layout.adv_text;
    public static final int buttonImage = R.layout.button_image;
    public static final int event = R.layout.event;
    public static final int filler = R.layout.filler;
    public static final int floatingAction = R.layout.floating_action;
    /**
     * This list is a layout id, while Ids.list is a view id with the same field name. They come
     * from different R classes and are not interchangeable.
     */
    public static final int list = R.layout.list;
    public static final int placeholderSearch = R.layout.placeholder_search;
    public static final int report = R.layout.report;
    public static final int scheduleTags = R.layout.schedule_tags;
    public static final int tabs = R.layout.tabs;
    public static final int textPair = R.layout.text_pair;

    private LayoutIds() {
    }
}
