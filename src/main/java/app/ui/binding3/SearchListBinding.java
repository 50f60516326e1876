/*
 * Binds the search_list layout by inflating it straight into a required parent, so the parent
 * itself becomes the binding's root. bind then looks up, by framework ids and in this order, the
 * empty-state TextView, the SearchInputView input, the RecyclerView list and the FrameLayout
 * progress container. It throws, naming the first one missing. The root is kept as a plain View,
 * so the parent can be of any class.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.view.SearchInputView;

public final class SearchListBinding implements ViewBinding {
    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is required because the layout is attached to it during inflation; a null
        // parent fails here, before anything is inflated.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the inflated views to parent, and bind is then given
        // parent itself, so the inflate return value is not used.
        inflater.inflate(R.layout.search_list, parent);

        return bind(parent);
    }

    public static SearchListBinding bind(View rootView) {
        // id holds the latest lookup's id, which the exception reports when a view is missing.
        int id;

        id = android.R.id.empty;
        TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(empty != null){

            id = android.R.id.input;
            // The input has to be a SearchInputView, or this cast throws ClassCastException.
            SearchInputView input = (SearchInputView) ViewBindings.findChildViewById(rootView, id);
            if(input != null){

                id = android.R.id.list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if(list != null){

                    id = android.R.id.progress;
                    FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {

                        // rootView is stored uncast, unlike the ConstraintLayout-rooted bindings.
                        return new SearchListBinding(
                                rootView,
                                empty,
                                input,
                                list,
                                progress);
                    }
                }
            }
        }

        // Example: empty and input found but no list child leaves id as android.R.id.list, and
        // progress is never looked up.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    private final View rootView;

    public final TextView empty;
    public final SearchInputView input;
    public final RecyclerView list;
    public final FrameLayout progress;

    private SearchListBinding(
            View rootView,
            TextView empty,
            SearchInputView input,
            RecyclerView list,
            FrameLayout progress) {
        this.rootView = rootView;

        this.empty = empty;
        this.input = input;
        this.list = list;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
