/*
 * Wraps a RegularScheduleFillerView root together with the image and text found inside it. bind
 * looks up the image, then the text, and throws naming the first of them that is absent; otherwise
 * it casts the root and stores all three.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.schedule.common.view.regular.RegularScheduleFillerView;

import res.ViewIds;

public final class ScheduleFillerBinding implements ViewBinding {
  @NonNull
  private final RegularScheduleFillerView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ScheduleFillerBinding(@NonNull final RegularScheduleFillerView rootView,
      @NonNull final ImageView image, @NonNull final TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RegularScheduleFillerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFillerBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If neither child exists, only the image id is reported, because the block is left at the
    // first failed lookup.
    missingId: {
      id = ViewIds.image;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.text;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ScheduleFillerBinding((RegularScheduleFillerView) rootView, image, text);
    }
    // The name is read from the root's Resources, so an id unknown to them raises
    // Resources.NotFoundException instead of the intended message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
