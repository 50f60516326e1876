/*
 * Binds the toolbar and location input of the view_custom_location layout. inflate adds the
 * layout's views to a required parent and binds that parent as root. bind looks up the toolbar,
 * then the input, and throws naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout view_custom_location: its views, found by id; bind fails with the missing id.
 */
public final class ViewCustomLocationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText locationInput;

  private ViewCustomLocationBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull EditText locationInput) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.locationInput = locationInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomLocationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the name "parent", since there would be no view to hold the
    // inflated children or to serve as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.view_custom_location, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The Toolbar type here is the AndroidX AppCompat one, so a view with this id of another
      // class throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.locationInput;
      EditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      return new ViewCustomLocationBinding(rootView, toolbar, locationInput);
    }
    // id holds the failing lookup, for example locationInput when the toolbar exists but the input
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
