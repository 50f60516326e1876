/*
 * Binds a ConstraintLayout-rooted item with a heading, a description and an icon to final fields.
 * inflate builds the layout detached, adds it to parent only when asked, and binds the new root.
 * bind throws naming the first missing id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.widget.ImageView;

import res.Ids;
import res.Layouts;

public final class ItemSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * This imported ImageView is not android.widget.ImageView, so the layout's icon must be of the
   * imported class or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView heading;

  private ItemSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView heading) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.heading = heading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the layout params parent would
    // generate without attaching it; the next lines decide attachment.
    View root = inflater.inflate(Layouts.itemSimple, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemSimpleBinding.bind(root);
  }

  @NonNull
  public static ItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // Getting here means all three views were found; the root itself must be a ConstraintLayout
      // or the cast throws.
      return new ItemSimpleBinding((ConstraintLayout) rootView, description, icon, heading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
