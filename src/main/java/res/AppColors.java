package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AppColors {
    public static final int otpValue = R.color.otp_value;

    private AppColors() {
    }
}
