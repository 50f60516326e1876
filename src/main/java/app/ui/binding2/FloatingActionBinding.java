/*
 * Gives typed access to a divider, a caption text and a floating action button under one
 * container. inflate adds the layout's views to the supplied parent and binds against that parent;
 * bind looks up the three children in order and stops at the first that is absent, turning its id
 * into a resource name for the exception message.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import res.LayoutIds;
import res.ViewIds;

public final class FloatingActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView caption;

  @NonNull
  public final FloatingActionButton actionButton;

  private FloatingActionBinding(@NonNull final View rootView, @NonNull final View divider,
      @NonNull final TextView caption, @NonNull final FloatingActionButton actionButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.caption = caption;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.floatingAction, parent);
    // The parent passed in, not a separate inflated root, is what getRoot later returns.
    return FloatingActionBinding.bind(parent);
  }

  @NonNull
  public static FloatingActionBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.caption;
      final TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // A view found under this id that is not a FloatingActionButton fails on the assignment with
      // a ClassCastException instead of reaching the missing-view message.
      id = ViewIds.actionButton;
      final FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FloatingActionBinding(rootView, divider, caption, actionButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
