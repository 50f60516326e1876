/*
 * Binds a ConstraintLayout holding a RecyclerView and a TextView, looked up under IdRes.itemList
 * and IdRes.emptyText in that order. bind throws NullPointerException naming the first absent ID.
 * inflate creates the layout, attaches it on request, then binds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class RecyclerItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found under IdRes.emptyText; the binding itself never shows or hides it.
     */
    public final TextView emptyText;

    /**
     * The binding sets no adapter or layout manager on this list.
     */
    public final RecyclerView itemList;

    private RecyclerItemBinding(ConstraintLayout root, RecyclerView itemList, TextView emptyText) {
        this.root = root;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerItemBinding bind(View rootView) {
        // Holds the ID being looked up, so the exception names it after a break.
        int id;
        missingId: {
            id = IdRes.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = IdRes.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new RecyclerItemBinding((ConstraintLayout) rootView, itemList, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation keeps the layout root as the returned view; a parent only lends
        // layout params.
        View root = inflater.inflate(LayoutRes.recyclerItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
