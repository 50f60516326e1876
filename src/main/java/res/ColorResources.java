package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorResources {
    public static final int activePoll = R.color.active_poll;
    public static final int completed = R.color.completed;
    public static final int inProgress = R.color.in_progress;
    public static final int notCompleted = R.color.not_completed;
    public static final int pendingPoll = R.color.pending_poll;
    public static final int star = R.drawable.star;

    private ColorResources() {
    }
}
