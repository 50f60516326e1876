/*
 * Layout resource ids from the app's R class for cards, list items, poll parts, headers and
 * spacers. Each field copies one R.layout value, which is the kind of id a LayoutInflater
 * inflates.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class LayoutRes {
    public static final int checkableCard = R.layout.checkable_card;
    public static final int checkableCardDetail = R.layout.checkable_card_detail;
    public static final int checkableItem = R.layout.checkable_item;
    public static final int closeCard = R.layout.close_card;
    public static final int iconPair = R.layout.icon_pair;
    public static final int iconTextItem = R.layout.icon_text_item;
    public static final int itemHeader = R.layout.item_header;
    public static final int itemIntervalTime = R.layout.item_interval_time;
    public static final int itemSpacer = R.layout.item_spacer;
    /**
     * pollCard and pollQuestion are separate layouts from the rated_poll and not_rated_poll
     * layouts in LayoutIds.
     */
    public static final int pollCard = R.layout.poll_card;
    public static final int pollQuestion = R.layout.poll_question;
    public static final int profileCard = R.layout.profile_card;
    public static final int rating = R.layout.rating;
    public static final int recyclerItem = R.layout.recycler_item;
    public static final int threeIconCard = R.layout.three_icon_card;

    /**
     * The constructor is private, so no instance exists.
     */
    private LayoutRes() {
    }
}
