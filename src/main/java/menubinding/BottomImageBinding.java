/*
 * Binds the single image view of the bottom_image layout after inflating it into a parent. inflate
 * attaches the layout to the parent and then binds that parent, so getRoot returns the parent
 * rather than a view of the layout.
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
 * Binding of the image at the bottom of the side menu.
 */
public final class BottomImageBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final android.widget.ImageView image;

  private BottomImageBinding(@NonNull ViewGroup rootView, @NonNull android.widget.ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, inflate attaches the layout to it, and the parent is what the lookup
    // then searches.
    inflater.inflate(R.layout.bottom_image, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomImageBinding bind(@NonNull ViewGroup rootView) {
    int id;
    missingId: {
      // A missing image makes bind fail with the view's resource name, instead of failing later on
      // a null field.
      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new BottomImageBinding(rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
