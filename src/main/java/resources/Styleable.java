package resources;

import com.clean.country.R;

/** Names for the app's styleables, as the code reads them. */
public final class Styleable {
    public static final int[] ImageView = R.styleable.ImageView;
    public static final int ImageView_cornerRadius = R.styleable.ImageView_cornerRadius;

    private Styleable() {
    }
}
