package app.auth;

import com.clean.country.R;

/** Colours of the sign-in screens, as the code reads them. */
public final class AppColors {
    public static final int accent = R.color.auth_accent;

    private AppColors() {
    }
}
