/*
 * Binds a ConstraintLayout profile card to six required children: avatar icon, card view, badge
 * icon, name text, status icon and status text. bind finds them in that order, and the first
 * absent one triggers a NullPointerException naming its ID. Otherwise the root is cast and all
 * views go to the private constructor. inflate creates the layout, optionally attaches it, and
 * then binds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ProfileCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Filled from IdRes.leadingIcon.
     */
    public final ImageView avatarIcon;

    /**
     * Filled from IdRes.trailingIcon.
     */
    public final ImageView badgeIcon;

    public final MaterialCardView cardView;

    /**
     * Filled from IdRes.mainView and typed TextView; RatingBinding expects a RatingView under the
     * same ID, which works because each lookup searches only its own view tree.
     */
    public final TextView nameText;

    public final ImageView statusIcon;

    /**
     * Filled from IdRes.textPrimary.
     */
    public final TextView statusText;

    private ProfileCardBinding(ConstraintLayout root, ImageView avatarIcon,
            MaterialCardView cardView, ImageView badgeIcon, TextView nameText,
            ImageView statusIcon, TextView statusText) {
        this.root = root;
        this.avatarIcon = avatarIcon;
        this.cardView = cardView;
        this.badgeIcon = badgeIcon;
        this.nameText = nameText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileCardBinding bind(View rootView) {
        // Keeps the ID being tried, so the message after a break names the failed lookup.
        int id;
        missingId: {
            id = IdRes.leadingIcon;
            ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarIcon == null) {
                break missingId;
            }

            id = IdRes.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = IdRes.trailingIcon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = IdRes.mainView;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = IdRes.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = IdRes.textPrimary;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached with all six views non-null; a root other than a ConstraintLayout throws
            // ClassCastException.
            return new ProfileCardBinding((ConstraintLayout) rootView, avatarIcon, cardView,
                    badgeIcon, nameText, statusIcon, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the returned view stays the card root.
        View root = inflater.inflate(LayoutRes.profileCard, parent, false);
        // A null parent with attachToParent true fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
