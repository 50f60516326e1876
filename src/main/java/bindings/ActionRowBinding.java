/*
 * Turns an already-inflated view tree into one object with typed fields for its eight required
 * children. bind is the only factory. It looks up each child by ID in a fixed order and stops at
 * the first one that is absent, throwing NullPointerException that names that ID. Otherwise it
 * casts the root to ConstraintLayout and passes every view to the private constructor. Callers
 * inflate the layout themselves and hand its root to bind; the result holds references only and
 * keeps no other state.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import resources.IdRes;

public final class ActionRowBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final LinearLayout buttonRow;

    /**
     * Filled from android.R.id.title, not from IdRes.titleView, which fills titleView below.
     */
    public final TextView extraView;

    public final ImageView imageIcon;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * Filled from android.R.id.summary.
     */
    public final TextView summaryView;

    public final MaterialButton tertiaryButton;

    public final TextView titleView;

    /**
     * Private, so every instance comes through bind; the parameter order follows the lookup order
     * in bind rather than the field order.
     */
    private ActionRowBinding(ConstraintLayout root, ImageView imageIcon,
            MaterialButton primaryButton, MaterialButton secondaryButton,
            MaterialButton tertiaryButton, LinearLayout buttonRow, TextView titleView,
            TextView summaryView, TextView extraView) {
        this.root = root;
        this.imageIcon = imageIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.buttonRow = buttonRow;
        this.titleView = titleView;
        this.summaryView = summaryView;
        this.extraView = extraView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActionRowBinding bind(View rootView) {
        // Records the ID currently being looked up, so when a break leaves the block the exception
        // names exactly the view that was not found.
        int id;
        missingId: {
            id = android.R.id.icon;
            // findChildViewById searches the root's descendants, not the root itself; if an ID
            // occurs twice, it returns the first match in child order.
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, android.R.id.icon);
            if (imageIcon == null) {
                break missingId;
            }

            id = IdRes.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = IdRes.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = IdRes.tertiaryButton;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = IdRes.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = IdRes.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = android.R.id.summary;
            TextView summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }

            id = android.R.id.title;
            TextView extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActionRowBinding((ConstraintLayout) rootView, imageIcon, primaryButton,
                    secondaryButton, tertiaryButton, buttonRow, titleView, summaryView, extraView);
        }
        // Only a break gets here; getResourceName turns the ID into a package:type/name string, so
        // a failed summary lookup reports android:id/summary.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
