/*
 * Binds a ConstraintLayout tree holding two image buttons, a circular progress indicator, an image
 * and two texts, so a caller can drive the progress display through typed fields. Only bind is
 * provided, taking an existing root; it resolves six children in a fixed order and, on the first
 * absent one, reports that id by resource name. The root is cast to ConstraintLayout only once
 * every child has been found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.ViewIds;

public final class ProgressActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the view with id ViewIds.closeButton.
   */
  @NonNull
  public final ImageButton cancelButton;

  /**
   * Resolved from the view with id ViewIds.backButton.
   */
  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final CircularProgressIndicator downloadProgressIndicator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView statusView;

  /**
   * Resolved from ViewIds.text, while statusView comes from ViewIds.title.
   */
  @NonNull
  public final TextView detail;

  private ProgressActionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton cancelButton, @NonNull final ImageButton downloadButton,
      @NonNull final CircularProgressIndicator downloadProgressIndicator, @NonNull final ImageView image,
      @NonNull final TextView statusView, @NonNull final TextView detail) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downloadButton = downloadButton;
    this.downloadProgressIndicator = downloadProgressIndicator;
    this.image = image;
    this.statusView = statusView;
    this.detail = detail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressActionBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Six lookups share one failure path; if the progress indicator is the first absent view, id
    // holds ViewIds.progress when the block is left and the message names that resource.
    missingId: {
      id = ViewIds.closeButton;
      final ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      final ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = ViewIds.progress;
      final CircularProgressIndicator downloadProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressIndicator == null) {
        break missingId;
      }

      id = ViewIds.image;
      final ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.title;
      final TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ViewIds.text;
      final TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have succeeded.
      return new ProgressActionBinding((ConstraintLayout) rootView, cancelButton, downloadButton, downloadProgressIndicator, image, statusView, detail);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
