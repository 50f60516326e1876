/*
 * Binds one row of the event list, whose root is a custom EventItemView, from the event_item
 * layout. inflate builds the row as its own view, adds it to a parent if asked, and then binds
 * that new root. bind finds nine child views in order: thumbnail, icon, title, check, time icon
 * and value, place icon and value, and status. It casts the root to the row view type only after
 * all nine are found. The first missing id stops binding with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding of an event row of the event list.
 */
public final class EventItemBinding implements ViewBinding {
  /**
   * Typed as the row's own view class, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final com.syrefen.multievent.ui.list.EventItemView rootView;

  @NonNull
  public final android.widget.ImageView thumbnailView;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * Image view under R.id.checkView; bind fails if the row lacks it.
   */
  @NonNull
  public final android.widget.ImageView checkView;

  /**
   * The time and place lines each pair an icon with a value text, giving four views looked up
   * separately.
   */
  @NonNull
  public final android.widget.ImageView timeIconView;

  @NonNull
  public final android.widget.TextView timeValueView;

  @NonNull
  public final android.widget.ImageView placeIconView;

  @NonNull
  public final android.widget.TextView placeValueView;

  @NonNull
  public final android.widget.TextView statusView;

  private EventItemBinding(@NonNull com.syrefen.multievent.ui.list.EventItemView rootView, @NonNull android.widget.ImageView thumbnailView, @NonNull android.widget.ImageView iconView, @NonNull android.widget.TextView titleView, @NonNull android.widget.ImageView checkView, @NonNull android.widget.ImageView timeIconView, @NonNull android.widget.TextView timeValueView, @NonNull android.widget.ImageView placeIconView, @NonNull android.widget.TextView placeValueView, @NonNull android.widget.TextView statusView) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.checkView = checkView;
    this.timeIconView = timeIconView;
    this.timeValueView = timeValueView;
    this.placeIconView = placeIconView;
    this.placeValueView = placeValueView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public com.syrefen.multievent.ui.list.EventItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the row is inflated detached and not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, while parent still supplies layout
    // parameters; when attachToParent is true, parent must not be null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id for the error message.
    missingId: {
      id = R.id.thumbnailView;
      android.widget.ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.iconView;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.checkView;
      android.widget.ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.timeIconView;
      android.widget.ImageView timeIconView = ViewBindings.findChildViewById(rootView, id);
      if (timeIconView == null) {
        break missingId;
      }

      id = R.id.timeValueView;
      android.widget.TextView timeValueView = ViewBindings.findChildViewById(rootView, id);
      if (timeValueView == null) {
        break missingId;
      }

      id = R.id.placeIconView;
      android.widget.ImageView placeIconView = ViewBindings.findChildViewById(rootView, id);
      if (placeIconView == null) {
        break missingId;
      }

      id = R.id.placeValueView;
      android.widget.TextView placeValueView = ViewBindings.findChildViewById(rootView, id);
      if (placeValueView == null) {
        break missingId;
      }

      id = R.id.statusView;
      android.widget.TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root cast runs last; a root of another class throws ClassCastException here rather
      // than the missing-view error.
      return new EventItemBinding((com.syrefen.multievent.ui.list.EventItemView) rootView, thumbnailView, iconView, titleView, checkView, timeIconView, timeValueView, placeIconView, placeValueView, statusView);
    }
    // Reached only by a break; getResourceName turns the id into a name such as
    // package:id/statusView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
