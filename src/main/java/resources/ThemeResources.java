package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ThemeResources {
    public static final int incomingMessageStyle = R.style.incomingMessageStyle;
    public static final int outgoingMessageStyle = R.style.outgoingMessageStyle;

    private ThemeResources() {
    }
}
