/*
 * Binds the icon of the action icon menu layout. inflate puts the layout's views into a required
 * parent and binds parent itself as the root. bind accepts any root without casting it. It throws
 * a NullPointerException naming the id when no icon child is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/action_icon_menu.xml. */
public final class ActionIconMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  private ActionIconMenuBinding(@NonNull View rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ActionIconMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails before inflating, naming the parent argument, when a null slips past the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its views become parent's
    // children and parent serves as the binding's root.
    inflater.inflate(R.layout.action_icon_menu, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ActionIconMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No cast is applied, so any view type can be the root here.
      return new ActionIconMenuBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
