/*
 * Holds string ids for poll lists: section headers, a tab, a count, per-poll state labels and a
 * title font. It is a different class from pollres.FormatStrings, which shares the simple name.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class FormatStrings {
    public static final int activeHeader = R.string.active_header;
    public static final int activePollsCount = R.string.active_polls_count;
    public static final int completedHeader = R.string.completed_header;
    public static final int finishedHeader = R.string.finished_header;
    public static final int finishedTab = R.string.finished_tab;
    public static final int noActivePolls = R.string.no_active_polls;
    public static final int pendingHeader = R.string.pending_header;
    public static final int pollCompleted = R.string.poll_completed;
    public static final int pollInactive = R.string.poll_inactive;
    public static final int pollNotCompleted = R.string.poll_not_completed;
    public static final int pollPending = R.string.poll_pending;
    public static final int titleFont = R.string.title_font;

    /**
     * These three single-letter fields have no upper-case or lower-case twin, unlike the
     * single-letter fields in ColorResources and StringResources.
     */
    public static final int N = R.string.poll_screen_position;
    public static final int d = R.string.poll_rating_average;
    public static final int e = R.string.poll_option_percent;
    private FormatStrings() {
    }
}
