package scheduleres;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class DrawableIds {
    public static final int endlessScheduleReportBackground = R.drawable.endless_schedule_report_background;

    private DrawableIds() {
    }
}
