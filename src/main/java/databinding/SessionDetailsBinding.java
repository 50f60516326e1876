/*
 * Gathers the session details screen's app bar layout, toolbar, toolbar title, header view, view
 * shifter and progress bar as typed fields. inflate adds the session_details layout to a required
 * parent and binds against the parent. bind may also be called directly on a tree already holding
 * these ids. The six lookups run in the order the fields are declared, and the first that comes
 * back null stops binding with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.appbar.AppBarLayout;
import com.syrefen.pager.ViewShifter;
import com.syrefen.ui.session.SessionDetailsHeaderView;

/**
 * Binding for the session details screen: app bar, header, tab pages and loader.
 */
public final class SessionDetailsBinding implements ViewBinding {
    /**
     * Set to whatever view bind searched; after inflate it is the caller's parent.
     */
    private final View rootView;

    public final AppBarLayout appBarLayout;

    public final Toolbar toolbar;

    public final TextView toolbarTitleView;

    public final SessionDetailsHeaderView header;

    public final ViewShifter viewShifter;

    public final ProgressBar loader;

    private SessionDetailsBinding(View rootView, AppBarLayout appBarLayout, Toolbar toolbar, TextView toolbarTitleView, SessionDetailsHeaderView header, ViewShifter viewShifter, ProgressBar loader) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.toolbarTitleView = toolbarTitleView;
        this.header = header;
        this.viewShifter = viewShifter;
        this.loader = loader;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SessionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, so parent, not a new view, becomes the root
        // passed to bind.
        inflater.inflate(R.layout.session_details, parent);
        return bind(parent);
    }

    public static SessionDetailsBinding bind(View rootView) {
        int id;
        // Example: if the header view and the loader are both missing, the message names header,
        // because header is looked up fourth and loader sixth.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitleView;
            TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleView == null) {
                break missingId;
            }

            id = R.id.header;
            SessionDetailsHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.viewShifter;
            ViewShifter viewShifter = ViewBindings.findChildViewById(rootView, id);
            if (viewShifter == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded, so every field of the new binding is
            // non-null.
            return new SessionDetailsBinding(rootView, appBarLayout, toolbar, toolbarTitleView, header, viewShifter, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
