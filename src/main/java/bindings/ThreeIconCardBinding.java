/*
 * Binds a MaterialCardView root to three required icons found under IdRes.headerIcon,
 * IdRes.leadingIcon and IdRes.trailingIcon, in that order. bind throws NullPointerException naming
 * the first ID it cannot find. Both inflate overloads create the layout and end in bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ThreeIconCardBinding implements ViewBinding {
    private final MaterialCardView root;

    /**
     * Filled from IdRes.headerIcon.
     */
    public final ImageView firstIcon;

    /**
     * Filled from IdRes.leadingIcon.
     */
    public final ImageView secondIcon;

    /**
     * Filled from IdRes.trailingIcon.
     */
    public final ImageView thirdIcon;

    private ThreeIconCardBinding(MaterialCardView root, ImageView firstIcon, ImageView secondIcon,
            ImageView thirdIcon) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ThreeIconCardBinding bind(View rootView) {
        // After a break this still holds the failing ID; for example, it holds IdRes.leadingIcon
        // when only the second icon is absent.
        int id;
        missingId: {
            id = IdRes.headerIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = IdRes.leadingIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = IdRes.trailingIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            // The root must be a MaterialCardView, or the cast throws ClassCastException.
            return new ThreeIconCardBinding((MaterialCardView) rootView, firstIcon, secondIcon,
                    thirdIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ThreeIconCardBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means no layout params are built from the root's layout_
        // attributes, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ThreeIconCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.threeIconCard, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
