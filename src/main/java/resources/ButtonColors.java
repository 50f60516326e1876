package resources;

import com.clean.country.R;

/** Theme overlays that colour the event details buttons. */
public final class ButtonColors {
    public static final int PRIMARY = R.style.ThemeOverlay_Event_PrimaryButton;
    public static final int SECONDARY = R.style.ThemeOverlay_Event_SecondaryButton;

    private ButtonColors() {
    }
}
