/*
 * Wraps a layout holding one required checkbox, binding it into a caller-supplied container that
 * then serves as the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/favorite_menu.xml. */
public final class FavoriteMenuBinding implements ViewBinding {
  /**
   * Stays a plain View with no cast, so bind accepts any view whose descendants include the
   * checkbox.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox favorite;

  private FavoriteMenuBinding(@NonNull View rootView, @NonNull CheckBox favorite) {
    this.rootView = rootView;
    this.favorite = favorite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static FavoriteMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Despite the NonNull mark, a null parent is checked and rejected with message parent before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.favorite_menu, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static FavoriteMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorite;
      // A view with this id that is not a CheckBox fails the assignment's cast with
      // ClassCastException.
      CheckBox favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      return new FavoriteMenuBinding(rootView, favorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
