/*
 * Binds the feed list screen, whose layout is inflated straight into a caller-supplied parent that
 * then serves as the binding's root. bind finds the title, list, container, floating add button
 * and retry button directly. It also wraps three included sub-layouts, found by ID, in their own
 * bindings: the empty state and progress under the framework IDs android.R.id.empty and
 * android.R.id.progress, and the header under its own ID. Every lookup is required, and the first
 * one absent throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.feeds.LayoutIds;
import com.syrefen.feeds.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import commonbinding.EmptyStateBinding;
import commonbinding.HeaderBinding;
import commonbinding.ProgressBinding;

/** ViewBinding для layout {@link LayoutIds#feedList}. */
public final class FeedListBinding implements ViewBinding {

    /**
     * This is the view passed to bind. After inflate, it is the caller's parent, not a view
     * created from the layout.
     */
    @NonNull private final View root;

    @NonNull public final TextView titleText;
    @NonNull public final EmptyStateBinding emptyState;
    @NonNull public final HeaderBinding header;
    @NonNull public final RecyclerView list;
    @NonNull public final ProgressBinding progress;
    @NonNull public final FloatingActionButton addButton;
    @NonNull public final FrameLayout listContainer;
    @NonNull public final MaterialButton retryButton;

    private FeedListBinding(@NonNull View root,
                            @NonNull TextView titleText,
                            @NonNull EmptyStateBinding emptyState,
                            @NonNull HeaderBinding header,
                            @NonNull RecyclerView list,
                            @NonNull ProgressBinding progress,
                            @NonNull FloatingActionButton addButton,
                            @NonNull FrameLayout listContainer,
                            @NonNull MaterialButton retryButton) {
        this.root          = root;
        this.titleText     = titleText;
        this.emptyState    = emptyState;
        this.header        = header;
        this.list          = list;
        this.progress      = progress;
        this.addButton     = addButton;
        this.listContainer = listContainer;
        this.retryButton   = retryButton;
    }

    @NonNull
    public static FeedListBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent) {
        // Despite the @Nullable annotation, a null parent is rejected up front with a
        // NullPointerException whose message is "parent". The layout is added into it and it
        // becomes the root.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the inflated content to parent. Its return value is
        // ignored because the lookups below run over parent.
        inflater.inflate(LayoutIds.feedList, parent);
        // Binding the parent means the lookups span all of parent's descendants, including any
        // views it held before this call.
        return bind(parent);
    }

    @NonNull
    public static FeedListBinding bind(@NonNull View root) {
        int id;
        id = ViewIds.titleText; TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) throw missing(root, id);
        // The empty-state and progress views use framework IDs from android.R rather than ViewIds,
        // so the layout must declare them with those android IDs.
        id = android.R.id.empty; View rawEmpty = ViewBindings.findChildViewById(root, id);
        if (rawEmpty == null) throw missing(root, id);
        // The found view is handed to the included layout's own binding class, so any exception
        // from that bind surfaces from this method.
        EmptyStateBinding emptyState = EmptyStateBinding.bind(rawEmpty);
        id = ViewIds.header; View rawHeader = ViewBindings.findChildViewById(root, id);
        if (rawHeader == null) throw missing(root, id);
        HeaderBinding header = HeaderBinding.bind(rawHeader);
        id = ViewIds.list; RecyclerView list = ViewBindings.findChildViewById(root, id);
        if (list == null) throw missing(root, id);
        id = android.R.id.progress; View rawProgress = ViewBindings.findChildViewById(root, id);
        if (rawProgress == null) throw missing(root, id);
        ProgressBinding progress = ProgressBinding.bind(rawProgress);
        id = ViewIds.addButton; FloatingActionButton addButton = ViewBindings.findChildViewById(root, id);
        if (addButton == null) throw missing(root, id);
        id = ViewIds.listContainer; FrameLayout listContainer = ViewBindings.findChildViewById(root, id);
        if (listContainer == null) throw missing(root, id);
        id = ViewIds.retryButton; MaterialButton retryButton = ViewBindings.findChildViewById(root, id);
        if (retryButton == null) throw missing(root, id);

        // The three wrapped bindings are stored in place of the raw views they were built from.
        return new FeedListBinding(root, titleText, emptyState, header, list, progress, addButton,
                listContainer, retryButton);
    }

    @NonNull
    private static RuntimeException missing(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() { return root; }
}
