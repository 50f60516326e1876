/*
 * Exposes seven flag drawable ids as int constants; the private constructor means the class is
 * used only through these fields.
 */
package app.popup;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ImageRes {
    public static final int flagBgBg = R.drawable.flag_bg_bg;
    public static final int flagDeDe = R.drawable.flag_de_de;
    public static final int flagEnUs = R.drawable.flag_en_us;
    public static final int flagFrFr = R.drawable.flag_fr_fr;
    public static final int flagKkKz = R.drawable.flag_kk_kz;
    public static final int flagRuRu = R.drawable.flag_ru_ru;
    public static final int flagUkUa = R.drawable.flag_uk_ua;

    private ImageRes() {
    }
}
