/*
 * Binds a ConstraintLayout holding a question: two icons, a MaterialCardView, a RecyclerView for
 * options and the question text. bind looks them up in that order and throws NullPointerException
 * naming the first absent ID. inflate builds the layout, attaches it if asked, then binds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class PollQuestionBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final MaterialCardView cardView;

    /**
     * Filled from IdRes.trailingIcon.
     */
    public final ImageView footerIcon;

    /**
     * Filled from IdRes.leadingIcon, not from IdRes.headerIcon.
     */
    public final ImageView headerIcon;

    /**
     * Found under IdRes.optionList; the binding sets no adapter or layout manager on it.
     */
    public final RecyclerView optionList;

    /**
     * Filled from IdRes.textPrimary.
     */
    public final TextView questionText;

    private PollQuestionBinding(ConstraintLayout root, ImageView headerIcon,
            MaterialCardView cardView, ImageView footerIcon, RecyclerView optionList,
            TextView questionText) {
        this.root = root;
        this.headerIcon = headerIcon;
        this.cardView = cardView;
        this.footerIcon = footerIcon;
        this.optionList = optionList;
        this.questionText = questionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PollQuestionBinding bind(View rootView) {
        // Tracks the current lookup, so a missing option list is reported under the name of
        // IdRes.optionList.
        int id;
        missingId: {
            id = IdRes.leadingIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = IdRes.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = IdRes.trailingIcon;
            ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
            if (footerIcon == null) {
                break missingId;
            }

            id = IdRes.optionList;
            RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
            if (optionList == null) {
                break missingId;
            }

            id = IdRes.textPrimary;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            // All five children were found; the root must be a ConstraintLayout or the cast
            // throws.
            return new PollQuestionBinding((ConstraintLayout) rootView, headerIcon, cardView,
                    footerIcon, optionList, questionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PollQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false defers attaching to the next step, keeping the layout root as the returned
        // view.
        View root = inflater.inflate(LayoutRes.pollQuestion, parent, false);
        // Calling with true and a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
