/*
 * Exposes a favorite button, an icon image and a text under a RegularScheduleEventView root. bind
 * accepts an existing root, resolves the three children in order, and either casts the root and
 * builds the holder or throws with the resource name of the first id it could not resolve.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.schedule.common.view.SessionFavoriteButton;
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleEventView;

import res.ViewIds;

public final class ScheduleEventBinding implements ViewBinding {
  @NonNull
  private final RegularScheduleEventView rootView;

  @NonNull
  public final SessionFavoriteButton favoriteButton;

  /**
   * Resolved from ViewIds.image; the text field comes from ViewIds.text.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView text;

  private ScheduleEventBinding(@NonNull final RegularScheduleEventView rootView,
      @NonNull final SessionFavoriteButton favoriteButton, @NonNull final ImageView iconView,
      @NonNull final TextView text) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.iconView = iconView;
    this.text = text;
  }

  @Override
  @NonNull
  public RegularScheduleEventView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEventBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With the favorite button and image present but no text view, the block is left with id equal
    // to ViewIds.text and that name goes into the message.
    missingId: {
      id = ViewIds.favoriteButton;
      final SessionFavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = ViewIds.image;
      final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.text;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting last means a root of another type is reported as ClassCastException, not as a
      // missing view.
      return new ScheduleEventBinding((RegularScheduleEventView) rootView, favoriteButton, iconView, text);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
