/*
 * Binds the icon, image and title of the menu_logo layout after it is inflated into a parent.
 * inflate attaches the layout to the parent and binds that parent, so getRoot returns the parent,
 * and bind needs all three views to exist.
 */
package menubinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding of a logo entry of the side menu.
 */
public final class MenuLogoBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Private, so instances are built only by bind once all three views are found.
   */
  private MenuLogoBinding(@NonNull ViewGroup rootView, @NonNull android.widget.ImageView icon, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLogoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.menu_logo, parent);
    return bind(parent);
  }

  @NonNull
  public static MenuLogoBinding bind(@NonNull ViewGroup rootView) {
    int id;
    // Lookups run in the order icon, image, title. The first missing view ends the block with id
    // still naming it, so a layout that lacks both image and title reports image.
    missingId: {
      id = R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MenuLogoBinding(rootView, icon, image, title);
    }
    // The resource name lets the message name the view, for example one ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
