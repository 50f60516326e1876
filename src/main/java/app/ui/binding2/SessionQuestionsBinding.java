/*
 * Collects ten child views of the session_questions layout, which inflate adds to the given parent
 * so that the parent becomes the root. bind searches the root's descendants for the ten children
 * by id in a fixed order, from swipeRefresh down to progress, and throws a NullPointerException
 * naming the first id it cannot find. All ten must be present for a binding to exist. Because the
 * root is kept as a plain View, bind can also wrap any already inflated view that holds these ids.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.session.questions.SessionQuestionsLoadingView;
import com.syrefen.ui.widget.CompletableProgressView;

/**
 * Binding for the questions tab of a session: the pull-to-refresh list, its empty and error states, and the question input with its anonymous and send buttons.
 */
public final class SessionQuestionsBinding implements ViewBinding {
    private final View rootView;

    public final SwipeLayout swipeRefresh;

    public final RecyclerView recyclerView;

    public final TextView emptyView;

    /**
     * stateView is a SessionQuestionsLoadingView, so a view with this id of any other type fails
     * the assignment in bind with ClassCastException.
     */
    public final SessionQuestionsLoadingView stateView;

    public final Button retryButton;

    public final LinearLayout contentLayout;

    public final ImageView anonymousButton;

    public final EditText inputView;

    public final ImageView sendButton;

    /**
     * A CompletableProgressView; like stateView, its type is checked only when bind assigns the
     * lookup result.
     */
    public final CompletableProgressView progress;

    private SessionQuestionsBinding(View rootView, SwipeLayout swipeRefresh, RecyclerView recyclerView, TextView emptyView, SessionQuestionsLoadingView stateView, Button retryButton, LinearLayout contentLayout, ImageView anonymousButton, EditText inputView, ImageView sendButton, CompletableProgressView progress) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.stateView = stateView;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.anonymousButton = anonymousButton;
        this.inputView = inputView;
        this.sendButton = sendButton;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SessionQuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parameter is not annotated as non-null, so this check turns a null parent into a
        // NullPointerException with the message "parent" before any inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as root attaches the inflated views to it, and bind then searches parent.
        inflater.inflate(R.layout.session_questions, parent);
        return bind(parent);
    }

    public static SessionQuestionsBinding bind(View rootView) {
        int id;
        missingId: {
            // This is the first lookup. If several views are missing, the exception names the
            // earliest one in this order: for example, recyclerView when swipeRefresh exists but
            // recyclerView and emptyView do not.
            id = R.id.swipeRefresh;
            SwipeLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.stateView;
            SessionQuestionsLoadingView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.anonymousButton;
            ImageView anonymousButton = ViewBindings.findChildViewById(rootView, id);
            if (anonymousButton == null) {
                break missingId;
            }

            id = R.id.inputView;
            EditText inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.progress;
            CompletableProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root passes through uncast, so any View type is accepted as long as all ten ids
            // are found beneath it.
            return new SessionQuestionsBinding(rootView, swipeRefresh, recyclerView, emptyView, stateView, retryButton, contentLayout, anonymousButton, inputView, sendButton, progress);
        }
        // id holds the id of the failed lookup; getResourceName gives its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
