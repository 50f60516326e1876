/*
 * Collects a title text, a LinearLayout container and three image views found under a
 * RegularScheduleAdvTextView root. bind resolves the five children in a fixed order, stops at the
 * first absent one and reports its id by resource name; when all are present it casts the root and
 * builds the holder.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvTextView;

import res.ViewIds;

public final class ScheduleAdvTextBinding implements ViewBinding {
  @NonNull
  private final RegularScheduleAdvTextView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  /**
   * Uses the ImageView class written with its full package name, not android.widget.ImageView, so
   * the logo lookup must yield that class.
   */
  @NonNull
  public final com.syrefen.ui.widget.ImageView imageView;

  @NonNull
  public final ImageView thumbnail;

  private ScheduleAdvTextBinding(@NonNull final RegularScheduleAdvTextView rootView,
      @NonNull final TextView title, @NonNull final LinearLayout container,
      @NonNull final ImageView image, @NonNull final com.syrefen.ui.widget.ImageView imageView,
      @NonNull final ImageView thumbnail) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.image = image;
    this.imageView = imageView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RegularScheduleAdvTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleAdvTextBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the container is the first view absent, id holds ViewIds.advContainer when control
    // reaches the error path, and the later image lookups are never made.
    missingId: {
      id = ViewIds.advText;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.advContainer;
      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.advImage;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.logo;
      // A logo view that is a plain android.widget.ImageView fails this assignment with
      // ClassCastException instead of producing the missing-view message.
      final com.syrefen.ui.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      final ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ScheduleAdvTextBinding((RegularScheduleAdvTextView) rootView, title, container, image, imageView, thumbnail);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
