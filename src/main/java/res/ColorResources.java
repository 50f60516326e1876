/*
 * Holds color ids for poll states, plus drawable ids for a star and for poll option and poll image
 * markers. The single-letter fields come in upper-case and lower-case pairs that hold the same id.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ColorResources {
    public static final int activePoll = R.color.active_poll;
    public static final int completed = R.color.completed;
    public static final int inProgress = R.color.in_progress;
    public static final int notCompleted = R.color.not_completed;
    public static final int pendingPoll = R.color.pending_poll;
    /**
     * star reads a drawable, not a color, and so does every field below it.
     */
    public static final int star = R.drawable.star;

    /**
     * Each capital-letter field equals the lower-case field of the same letter, so either spelling
     * reads the same drawable.
     */
    public static final int B = R.drawable.poll_option_checked;
    public static final int E = R.drawable.poll_option_wrong_icon;
    public static final int L = R.drawable.poll_image_selected;
    public static final int M = R.drawable.poll_image_right;
    public static final int N = R.drawable.poll_image_wrong;
    public static final int O = R.drawable.poll_image_unchecked;
    public static final int P = R.drawable.poll_image_right_unchecked;
    public static final int b = R.drawable.poll_option_checked;
    public static final int e = R.drawable.poll_option_wrong_icon;
    public static final int l = R.drawable.poll_image_selected;
    public static final int m = R.drawable.poll_image_right;
    public static final int n = R.drawable.poll_image_wrong;
    public static final int o = R.drawable.poll_image_unchecked;
    public static final int p = R.drawable.poll_image_right_unchecked;
    private ColorResources() {
    }
}
