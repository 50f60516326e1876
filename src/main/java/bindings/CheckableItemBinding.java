/*
 * Binds a ConstraintLayout row with two required children: a checkbox image and a CheckedTextView
 * title. inflate creates the row and may attach it. bind then looks up both and throws
 * NullPointerException naming whichever is absent first.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutRes;

public final class CheckableItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView checkboxView;

    /**
     * Found under android.R.id.title; it is typed CheckedTextView, so any other view type with
     * that ID fails the cast in bind.
     */
    public final CheckedTextView titleView;

    private CheckableItemBinding(ConstraintLayout root, ImageView checkboxView,
            CheckedTextView titleView) {
        this.root = root;
        this.checkboxView = checkboxView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CheckableItemBinding bind(View rootView) {
        // Set before each lookup, so the message reports the ID that failed.
        int id;
        missingId: {
            id = android.R.id.checkbox;
            ImageView checkboxView = ViewBindings.findChildViewById(rootView, android.R.id.checkbox);
            if (checkboxView == null) {
                break missingId;
            }

            id = android.R.id.title;
            CheckedTextView titleView = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (titleView == null) {
                break missingId;
            }

            // Both children exist here; the cast needs the inflated root to be a ConstraintLayout.
            return new CheckableItemBinding((ConstraintLayout) rootView, checkboxView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false leaves attaching to the step below, so the returned view is always the row
        // itself.
        View root = inflater.inflate(LayoutRes.checkableItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
