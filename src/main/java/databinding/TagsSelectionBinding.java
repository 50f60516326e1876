/*
 * Ties together the list, error text, action button and confirm button of the tags_selection
 * layout. inflate attaches the layout to a non-null parent and binds that parent as root; bind can
 * also be called on an existing root. Lookups run in field order, and the first id not found ends
 * the search with an exception naming it, so every field of a built instance refers to a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the tag filters screen.
 */
public final class TagsSelectionBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recyclerView;

    public final TextView errorView;

    public final Button actionButton;

    public final MaterialButton confirmButton;

    private TagsSelectionBinding(View rootView, RecyclerView recyclerView, TextView errorView, Button actionButton, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.errorView = errorView;
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TagsSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked first so the failure names "parent" and nothing is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater does the attaching because a root is passed, so parent then holds the new
        // views.
        inflater.inflate(R.layout.tags_selection, parent);
        return bind(parent);
    }

    public static TagsSelectionBinding bind(View rootView) {
        int id;
        // id is rewritten before each lookup, so after a break it names the view that was absent.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            // The result is cast to MaterialButton, so a plain Button with this id throws
            // ClassCastException here, whereas actionButton accepts any Button.
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new TagsSelectionBinding(rootView, recyclerView, errorView, actionButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
