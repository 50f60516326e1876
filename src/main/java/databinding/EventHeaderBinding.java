/*
 * Binds the icon and title views of the event_header layout. inflate attaches the layout's views
 * to the given parent and binds that parent, so the parent serves as root, and bind takes a
 * ViewGroup. Both views are required, and the icon is checked first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding of the event header: the event icon and title.
 */
public final class EventHeaderBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the group passed to bind.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView titleView;

  private EventHeaderBinding(@NonNull ViewGroup rootView, @NonNull android.widget.ImageView iconView, @NonNull android.widget.TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches to parent; bind then searches parent, which must therefore hold both ids.
    inflater.inflate(R.layout.event_header, parent);
    return bind(parent);
  }

  @NonNull
  public static EventHeaderBinding bind(@NonNull ViewGroup rootView) {
    int id;
    // A break leaves id on the lookup that failed, and the code after the block reports it.
    missingId: {
      id = R.id.iconView;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new EventHeaderBinding(rootView, iconView, titleView);
    }
    // getResourceName yields a name like package:id/titleView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
