/*
 * Binds a FrameLayout root to its single required child, a RatingView found under IdRes.mainView,
 * and throws NullPointerException with that ID when it is absent. Both inflate overloads create
 * the layout and then call bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrefen.polls.ui.poll.questions.RatingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class RatingBinding implements ViewBinding {
    private final FrameLayout root;

    public final RatingView ratingView;

    private RatingBinding(FrameLayout root, RatingView ratingView) {
        this.root = root;
        this.ratingView = ratingView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RatingBinding bind(View rootView) {
        // Only one lookup runs, so a failure always reports IdRes.mainView.
        int id;
        missingId: {
            id = IdRes.mainView;
            RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RatingBinding((FrameLayout) rootView, ratingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RatingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no layout params, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static RatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
