/*
 * Layout ids for the endless schedule's report and the regular schedule's advertisement, filler
 * and spacer rows, each copied from one R.layout field; resources.LayoutIds is a different class.
 */
package scheduleres;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class LayoutIds {
    public static final int endlessScheduleReport = R.layout.endless_schedule_report;
    public static final int modalScheduleFiller = R.layout.modal_schedule_filler;
    public static final int regularScheduleAdvImage = R.layout.regular_schedule_adv_image;
    public static final int regularScheduleAdvText = R.layout.regular_schedule_adv_text;
    public static final int scheduleSpacer = R.layout.schedule_spacer;

    private LayoutIds() {
    }
}
