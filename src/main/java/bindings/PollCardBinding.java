/*
 * Binds a ConstraintLayout card with eight required children, looked up in a fixed order: header
 * icon, content layout, leading and trailing icons, frame container, title text, divider and
 * primary text. bind stops at the first absent one and throws NullPointerException naming its ID.
 * Otherwise it casts the root and hands every view to the private constructor. inflate creates the
 * layout, attaches it to a parent on request, and then binds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class PollCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Filled from IdRes.textPrimary.
     */
    public final TextView bodyText;

    /**
     * Typed as a plain View, so a view of any class with IdRes.dividerView passes the lookup.
     */
    public final View dividerView;

    public final FrameLayout frameContainer;

    public final ImageView headerIcon;

    public final TextView titleText;

    /**
     * Found under IdRes.contentLayout and must be a ConstraintLayout; it is a descendant of root,
     * never root itself.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Filled from IdRes.leadingIcon.
     */
    public final ImageView firstIcon;

    /**
     * Filled from IdRes.trailingIcon.
     */
    public final ImageView secondIcon;

    private PollCardBinding(ConstraintLayout root, ImageView headerIcon,
            ConstraintLayout contentLayout, ImageView firstIcon, ImageView secondIcon,
            FrameLayout frameContainer, TextView titleText, View dividerView, TextView bodyText) {
        this.root = root;
        this.headerIcon = headerIcon;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PollCardBinding bind(View rootView) {
        // Holds the ID of the lookup in progress; if the divider is absent, the break leaves
        // IdRes.dividerView here for the message.
        int id;
        missingId: {
            id = IdRes.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = IdRes.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.leadingIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = IdRes.trailingIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = IdRes.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = IdRes.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = IdRes.textPrimary;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // All eight views are non-null here; the root cast throws ClassCastException for any
            // other root type.
            return new PollCardBinding((ConstraintLayout) rootView, headerIcon, contentLayout,
                    firstIcon, secondIcon, frameContainer, titleText, dividerView, bodyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PollCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is this card's root.
        View root = inflater.inflate(LayoutRes.pollCard, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
