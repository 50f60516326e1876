/*
 * Binds an attendee row from layout item_attendee: avatar and placeholder images, an auth
 * indicator view, an AttendeeInfoView and a favorite CheckBox. The layout's views are inflated
 * into a required parent that also becomes the bind root, so getRoot returns that parent and the
 * lookups search beneath it. A caller that already holds a built tree can skip inflate and call
 * bind with its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.widget.AttendeeInfoView;

/** Binds the views of layout/item_attendee.xml. */
public final class ItemAttendeeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView placeholderView;

  @NonNull
  public final View authIndicatorView;

  @NonNull
  public final AttendeeInfoView infoView;

  @NonNull
  public final CheckBox favoriteCheckbox;

  /**
   * Private; bind passes in five views it has already checked for null.
   */
  private ItemAttendeeBinding(@NonNull View rootView, @NonNull ImageView avatarView, @NonNull ImageView placeholderView, @NonNull View authIndicatorView, @NonNull AttendeeInfoView infoView, @NonNull CheckBox favoriteCheckbox) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.placeholderView = placeholderView;
    this.authIndicatorView = authIndicatorView;
    this.infoView = infoView;
    this.favoriteCheckbox = favoriteCheckbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the parameter name, before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_attendee, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ItemAttendeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids use snake_case names such as avatar_view while the fields use camelCase;
      // the id names are the ones that appear in the failure message.
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      ImageView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.auth_indicator_view;
      // authIndicatorView is found as a plain View, so a view of any class with that id passes.
      View authIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (authIndicatorView == null) {
        break missingId;
      }

      id = R.id.info_view;
      AttendeeInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // favorite_checkbox is checked last, so its absence is reported only when the four earlier
      // views were all found.
      id = R.id.favorite_checkbox;
      CheckBox favoriteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCheckbox == null) {
        break missingId;
      }

      return new ItemAttendeeBinding(rootView, avatarView, placeholderView, authIndicatorView, infoView, favoriteCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
