package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class IdResources {
    public static final int action_delete = R.id.action_delete;
    public static final int action_resend = R.id.action_resend;

    private IdResources() {
    }
}
