/*
 * Binds the compact event card layout, LayoutIds.eventCardCompact, in the same shape as the full
 * card binding. inflate creates the view tree and defers to bind, which resolves twenty-three
 * children by the same ViewIds constants and passes them to the private constructor. Both classes
 * look up identical IDs with identical required types, so the compact layout must contain every
 * one of those views or bind throws. getRoot exposes the top-level ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.feeds.LayoutIds;
import com.syrefen.feeds.ViewIds;

/** ViewBinding для layout {@link LayoutIds#eventCardCompact}. Аналог {@link EventCardBinding}. */
public final class EventCardCompactBinding implements ViewBinding {

    /**
     * Holds the exact view given to bind, cast to ConstraintLayout. getRoot returns it unchanged.
     */
    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageView avatar;
    @NonNull public final ImageView icon;
    @NonNull public final TextView  title;
    @NonNull public final TextView  subtitle;
    @NonNull public final ImageButton menuButton;

    /**
     * content is a ConstraintLayout found by ID among the descendants of root. Because the lookup
     * never matches the root itself, content is always a different view from root.
     */
    @NonNull public final ConstraintLayout content;
    @NonNull public final TextView  status;
    @NonNull public final TextView  tag;
    @NonNull public final TextView  date;
    @NonNull public final TextView  time;
    @NonNull public final TextView  location;
    @NonNull public final TextView  description;
    @NonNull public final ImageView image;
    @NonNull public final ImageView thumbnail;
    @NonNull public final ImageView badge;
    @NonNull public final TextView  count;
    @NonNull public final View      divider;
    @NonNull public final View      overlay;

    @NonNull public final View      separator;
    @NonNull public final View      footer;
    @NonNull public final TextView  footerText;
    @NonNull public final ImageButton shareButton;
    @NonNull public final TextView  author;

    /**
     * Parameter order is not field order: here it runs date, location, time, while the fields run
     * status, tag, date, time, location. bind passes arguments by position, so keep the
     * constructor, its assignments and the call in bind aligned when adding or removing a view.
     * Same-typed neighbours swapped by mistake still compile.
     */
    private EventCardCompactBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView avatar,
                             @NonNull ImageView icon,
                             @NonNull TextView title,
                             @NonNull TextView subtitle,
                             @NonNull ImageButton menuButton,
                             @NonNull TextView date,
                             @NonNull TextView location,
                             @NonNull TextView time,
                             @NonNull ImageView image,
                             @NonNull View divider,
                             @NonNull View overlay,
                             @NonNull ImageView badge,
                             @NonNull TextView count,
                             @NonNull TextView author,
                             @NonNull TextView description,
                             @NonNull ConstraintLayout content,
                             @NonNull TextView tag,
                             @NonNull TextView status,
                             @NonNull ImageButton shareButton,
                             @NonNull ImageView thumbnail,
                             @NonNull View separator,
                             @NonNull View footer,
                             @NonNull TextView footerText) {
        this.root         = root;
        this.avatar       = avatar;
        this.icon         = icon;
        this.title        = title;
        this.subtitle     = subtitle;
        this.menuButton   = menuButton;
        this.date         = date;
        this.location     = location;
        this.time         = time;
        this.image        = image;
        this.divider      = divider;
        this.overlay      = overlay;
        this.badge        = badge;
        this.count        = count;
        this.author       = author;
        this.description  = description;
        this.content      = content;
        this.tag          = tag;
        this.status       = status;
        this.shareButton  = shareButton;
        this.thumbnail    = thumbnail;
        this.separator    = separator;
        this.footer       = footer;
        this.footerText   = footerText;
    }

    @NonNull
    public static EventCardCompactBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // When a parent is given, it only supplies layout params at inflation. Attaching happens
        // separately on the next line, so the returned view is the card's own root rather than
        // parent.
        View view = inflater.inflate(LayoutIds.eventCardCompact, parent, false);
        // Requires a non-null parent whenever attachToParent is true; otherwise addView is called
        // on null.
        if (attachToParent) parent.addView(view);
        // bind runs on the card view, never on parent, so views already in parent cannot satisfy a
        // lookup.
        return bind(view);
    }

    @NonNull
    public static EventCardCompactBinding bind(@NonNull View view) {
        // Each pair of lines resolves one ID and throws if it is absent. id is kept in one
        // variable so missing can name the failing ID. findChildViewById checks only the
        // descendants of view, and the inferred generic cast means a child of another class fails
        // with a ClassCastException.
        int id = ViewIds.avatar; ImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar == null) throw missing(view, id);
        id = ViewIds.icon; ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) throw missing(view, id);
        id = ViewIds.title; TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) throw missing(view, id);
        id = ViewIds.subtitle; TextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle == null) throw missing(view, id);
        id = ViewIds.menuButton; ImageButton menuButton = ViewBindings.findChildViewById(view, id);
        if (menuButton == null) throw missing(view, id);
        id = ViewIds.date; TextView date = ViewBindings.findChildViewById(view, id);
        if (date == null) throw missing(view, id);
        id = ViewIds.location; TextView location = ViewBindings.findChildViewById(view, id);
        if (location == null) throw missing(view, id);
        id = ViewIds.time; TextView time = ViewBindings.findChildViewById(view, id);
        if (time == null) throw missing(view, id);
        id = ViewIds.image; ImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) throw missing(view, id);
        id = ViewIds.divider; View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) throw missing(view, id);
        id = ViewIds.overlay; View overlay = ViewBindings.findChildViewById(view, id);
        if (overlay == null) throw missing(view, id);
        id = ViewIds.badge; ImageView badge = ViewBindings.findChildViewById(view, id);
        if (badge == null) throw missing(view, id);
        id = ViewIds.count; TextView count = ViewBindings.findChildViewById(view, id);
        if (count == null) throw missing(view, id);
        id = ViewIds.author; TextView author = ViewBindings.findChildViewById(view, id);
        if (author == null) throw missing(view, id);
        id = ViewIds.description; TextView description = ViewBindings.findChildViewById(view, id);
        if (description == null) throw missing(view, id);
        id = ViewIds.content; ConstraintLayout content = ViewBindings.findChildViewById(view, id);
        if (content == null) throw missing(view, id);
        id = ViewIds.tag; TextView tag = ViewBindings.findChildViewById(view, id);
        if (tag == null) throw missing(view, id);
        id = ViewIds.status; TextView status = ViewBindings.findChildViewById(view, id);
        if (status == null) throw missing(view, id);
        id = ViewIds.shareButton; ImageButton shareButton = ViewBindings.findChildViewById(view, id);
        if (shareButton == null) throw missing(view, id);
        id = ViewIds.thumbnail; ImageView thumbnail = ViewBindings.findChildViewById(view, id);
        if (thumbnail == null) throw missing(view, id);
        id = ViewIds.separator; View separator = ViewBindings.findChildViewById(view, id);
        if (separator == null) throw missing(view, id);
        id = ViewIds.footer; View footer = ViewBindings.findChildViewById(view, id);
        if (footer == null) throw missing(view, id);
        id = ViewIds.footerText; TextView footerText = ViewBindings.findChildViewById(view, id);
        // Reaching this point means all twenty-three lookups found a view. A layout missing
        // several reports only the earliest in this order; for example, missing thumbnail and
        // footer reports thumbnail.
        if (footerText == null) throw missing(view, id);

        // A root that is not a ConstraintLayout fails this cast only after all child lookups have
        // succeeded.
        return new EventCardCompactBinding((ConstraintLayout) view, avatar, icon, title, subtitle,
                menuButton, date, location, time, image, divider, overlay, badge, count, author,
                description, content, tag, status, shareButton, thumbnail, separator, footer, footerText);
    }

    @NonNull
    private static RuntimeException missing(@NonNull View view, int id) {
        // The exception is built as a return value so call sites can throw it and end the branch.
        // getResourceName gives a package:type/name string and itself throws
        // Resources.NotFoundException for an unknown ID.
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    /**
     * Covariant override, so callers get the ConstraintLayout without casting.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() { return root; }
}
