/*
 * Gives typed access to two images inside a root view of the RegularScheduleAdvImageView type.
 * bind takes an already built root, finds the images by the advImage and logo ids in that order
 * and throws with the resource name of whichever is first missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvImageView;

import res.ViewIds;

public final class ScheduleAdvImageBinding implements ViewBinding {
  @NonNull
  private final RegularScheduleAdvImageView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Bound to the view with id ViewIds.logo, while image comes from ViewIds.advImage.
   */
  @NonNull
  public final ImageView imageView;

  private ScheduleAdvImageBinding(@NonNull final RegularScheduleAdvImageView rootView,
      @NonNull final ImageView image, @NonNull final ImageView imageView) {
    this.rootView = rootView;
    this.image = image;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RegularScheduleAdvImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleAdvImageBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.advImage;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.logo;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast to the root type happens last, so a wrong root type surfaces as
      // ClassCastException only when both images exist.
      return new ScheduleAdvImageBinding((RegularScheduleAdvImageView) rootView, image, imageView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
