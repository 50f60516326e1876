/*
 * Holds the views of a map pin card: a title, a subtitle, an expand button, and two material
 * buttons for directions and sessions. Its root is a LinearLayout, which bind casts to, so bind
 * only accepts such a root. The inflate overloads create the view tree from map_pin and pass it to
 * bind, and MapScreenBinding also calls bind directly on a pin view found inside its own layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of the map_pin layout.
 */
public final class MapPinBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the concrete type and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final MaterialButton openDirectionsButton;

  @NonNull
  public final MaterialButton openSessionsButton;

  private MapPinBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageButton expandButton, @NonNull MaterialButton openDirectionsButton, @NonNull MaterialButton openSessionsButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.expandButton = expandButton;
    this.openDirectionsButton = openDirectionsButton;
    this.openSessionsButton = openSessionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPinBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPinBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.map_pin_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.map_pin_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.map_pin_expand;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.map_pin_directions;
      MaterialButton openDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (openDirectionsButton == null) {
        break missingId;
      }

      id = R.id.map_pin_sessions;
      MaterialButton openSessionsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSessionsButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and only after all
      // five child lookups have already succeeded.
      return new MapPinBinding((LinearLayout) rootView, titleView, subtitleView, expandButton, openDirectionsButton, openSessionsButton);
    }
    // A missing child, for example map_pin_directions when the three views before it exist,
    // reaches here with id set to that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
