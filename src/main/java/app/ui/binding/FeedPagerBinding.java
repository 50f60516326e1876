/*
 * Binds the feed pager screen. inflate adds the layout's content into a required parent and binds
 * that parent; bind resolves sixteen views by ID, throws on the first one absent and passes them
 * to the private constructor. Several fields are named differently from the IDs that fill them, so
 * tracing a field to the layout means following the ID used in bind, not the field name. Besides
 * ordinary widgets, the result holds ConstraintLayout helpers (one Barrier and two Groups)
 * alongside a ViewPager and a TabLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.feeds.LayoutIds;
import com.syrefen.feeds.ViewIds;
import com.syrefen.ui.widget.PickedMediaView;
import com.syrefen.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** ViewBinding для layout {@link LayoutIds#feedPager}. */
public final class FeedPagerBinding implements ViewBinding {

    /**
     * The view handed to bind. After inflate, this is the caller's parent.
     */
    @NonNull private final View root;

    @NonNull public final EditText input;
    @NonNull public final Barrier barrier;
    @NonNull public final View view;
    @NonNull public final Group group;
    @NonNull public final FrameLayout container;
    @NonNull public final ViewPager pager;
    @NonNull public final ImageButton backButton;
    @NonNull public final PickedMediaView mediaPicker;
    @NonNull public final TextView label;
    @NonNull public final ImageView icon;
    @NonNull public final Group secondaryGroup;
    @NonNull public final ImageView preview;
    @NonNull public final View overlay;
    @NonNull public final TextView hint;
    @NonNull public final ImageButton sendButton;
    @NonNull public final TabLayout tabs;

    /**
     * Unlike the event card bindings, the parameter order here matches both the field order and
     * the argument list in bind. Keep all three in step when editing.
     */
    private FeedPagerBinding(@NonNull View root,
                             @NonNull EditText input,
                             @NonNull Barrier barrier,
                             @NonNull View view,
                             @NonNull Group group,
                             @NonNull FrameLayout container,
                             @NonNull ViewPager pager,
                             @NonNull ImageButton backButton,
                             @NonNull PickedMediaView mediaPicker,
                             @NonNull TextView label,
                             @NonNull ImageView icon,
                             @NonNull Group secondaryGroup,
                             @NonNull ImageView preview,
                             @NonNull View overlay,
                             @NonNull TextView hint,
                             @NonNull ImageButton sendButton,
                             @NonNull TabLayout tabs) {
        this.root           = root;
        this.input          = input;
        this.barrier        = barrier;
        this.view           = view;
        this.group          = group;
        this.container      = container;
        this.pager          = pager;
        this.backButton     = backButton;
        this.mediaPicker    = mediaPicker;
        this.label          = label;
        this.icon           = icon;
        this.secondaryGroup = secondaryGroup;
        this.preview        = preview;
        this.overlay        = overlay;
        this.hint           = hint;
        this.sendButton     = sendButton;
        this.tabs           = tabs;
    }

    @NonNull
    public static FeedPagerBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent) {
        // A null parent throws immediately with the message "parent", even though the parameter is
        // marked @Nullable, because the layout is inflated into it.
        if (parent == null) throw new NullPointerException("parent");
        // Attaches through the two-argument inflate. The returned view is discarded because bind
        // works on parent.
        inflater.inflate(LayoutIds.feedPager, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedPagerBinding bind(@NonNull View root) {
        int id;
        id = ViewIds.input; EditText input = ViewBindings.findChildViewById(root, id);
        if (input == null) throw missing(root, id);
        id = ViewIds.barrier; Barrier barrier = ViewBindings.findChildViewById(root, id);
        if (barrier == null) throw missing(root, id);
        id = ViewIds.view; View view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw missing(root, id);
        id = ViewIds.group; Group group = ViewBindings.findChildViewById(root, id);
        if (group == null) throw missing(root, id);
        // The container field is filled from ViewIds.frame, not from an ID named container.
        id = ViewIds.frame; FrameLayout container = ViewBindings.findChildViewById(root, id);
        if (container == null) throw missing(root, id);
        id = ViewIds.pager; ViewPager pager = ViewBindings.findChildViewById(root, id);
        if (pager == null) throw missing(root, id);
        id = ViewIds.backButton; ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton == null) throw missing(root, id);
        id = ViewIds.mediaPicker; PickedMediaView mediaPicker = ViewBindings.findChildViewById(root, id);
        if (mediaPicker == null) throw missing(root, id);
        // From here on, field names differ from their IDs: label comes from status, icon from
        // secondaryIcon, preview from thumbnail, overlay from separator and hint from footerText.
        id = ViewIds.status; TextView label = ViewBindings.findChildViewById(root, id);
        if (label == null) throw missing(root, id);
        id = ViewIds.secondaryIcon; ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon == null) throw missing(root, id);
        id = ViewIds.secondaryGroup; Group secondaryGroup = ViewBindings.findChildViewById(root, id);
        if (secondaryGroup == null) throw missing(root, id);
        id = ViewIds.thumbnail; ImageView preview = ViewBindings.findChildViewById(root, id);
        if (preview == null) throw missing(root, id);
        // overlay is typed as plain View, so the separator ID matches a view of any class here.
        id = ViewIds.separator; View overlay = ViewBindings.findChildViewById(root, id);
        if (overlay == null) throw missing(root, id);
        id = ViewIds.footerText; TextView hint = ViewBindings.findChildViewById(root, id);
        if (hint == null) throw missing(root, id);
        id = ViewIds.sendButton; ImageButton sendButton = ViewBindings.findChildViewById(root, id);
        if (sendButton == null) throw missing(root, id);
        id = ViewIds.tabs; TabLayout tabs = ViewBindings.findChildViewById(root, id);
        if (tabs == null) throw missing(root, id);

        // Arguments follow the constructor order exactly. The sixteen views and root are stored as
        // found.
        return new FeedPagerBinding(root, input, barrier, view, group, container, pager, backButton,
                mediaPicker, label, icon, secondaryGroup, preview, overlay, hint, sendButton, tabs);
    }

    /**
     * The exception is returned rather than thrown, so each call site ends with throw. Its message
     * carries the resource name from getResourceName, which throws Resources.NotFoundException for
     * an unknown ID.
     */
    @NonNull
    private static RuntimeException missing(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() { return root; }
}
