/*
 * Gives typed fields for the location item layout's selection indicator, name text and
 * modification button. inflate adds the layout's views to the given parent and binds against that
 * parent. bind checks the three ids in a fixed order and fails on the first one it cannot find.
 */
package meetingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout location_item_view: its views, found by id; bind fails with the missing id.
 */
public final class LocationItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView selectionIndicator;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageButton btnLocationModified;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private LocationItemViewBinding(@NonNull View rootView, @NonNull ImageView selectionIndicator, @NonNull TextView nameText, @NonNull ImageButton btnLocationModified) {
    this.rootView = rootView;
    this.selectionIndicator = selectionIndicator;
    this.nameText = nameText;
    this.btnLocationModified = btnLocationModified;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a Java caller from passing null. Without a parent, the
    // merged views would have nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.location_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LocationItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing.
    // findChildViewById searches the root's children and their descendants, but not the root
    // itself.
    missingId: {
      id = R.id.selectionIndicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.btnLocationModified;
      ImageButton btnLocationModified = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationModified == null) {
        break missingId;
      }

      return new LocationItemViewBinding(rootView, selectionIndicator, nameText, btnLocationModified);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
