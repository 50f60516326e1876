/*
 * Collects the toolbar, tab layout, view pager and empty-state text of the regular_schedule layout
 * as typed fields. inflate adds that layout to a non-null parent and binds against the parent.
 * bind can also be called alone on any tree that already holds the four ids. Lookups run toolbar,
 * tabLayout, viewPager, emptyView, and the first one that fails ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrefen.widget.ViewPager;
import com.clean.country.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the schedule pager: toolbar, tabs, pages and the empty text.
 */
public final class RegularScheduleBinding implements ViewBinding {
    /**
     * The view searched by bind; after inflate this is the parent, not a view created from the
     * layout.
     */
    private final View rootView;

    public final Toolbar toolbar;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public final TextView emptyView;

    private RegularScheduleBinding(View rootView, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager, TextView emptyView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RegularScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.regular_schedule, parent);
        return bind(parent);
    }

    public static RegularScheduleBinding bind(View rootView) {
        int id;
        // Example: when both tabLayout and viewPager are missing, the message names tabLayout,
        // because the block breaks at the first failed lookup.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            return new RegularScheduleBinding(rootView, toolbar, tabLayout, viewPager, emptyView);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
