package resources;

import com.clean.country.R;

/** Names for the company-logo texts, as the streams screen reads them (the menu shows the same ones). */
public final class Texts {
    public static final int talentRocksTitle = R.string.menu_company_alternate_title;
    public static final int talentRocksSubtitle = R.string.menu_company_alternate_subtitle;
    public static final int defaultTitle = R.string.menu_company_default_title;
    public static final int defaultSubtitle = R.string.menu_company_default_subtitle;

    private Texts() {
    }
}
