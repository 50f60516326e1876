/*
 * Gives typed references to a background view, an image, an icon, a title, a size text and a clear
 * button. inflate attaches the layout's views to a non-null parent and binds that parent. bind
 * fetches each id in a fixed order and throws naming the first one that is absent, so a built
 * binding always has all six views.
 */
package databinding;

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

/** Binds the views of layout/picked_media_view.xml. */
public final class PickedMediaViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so a view of any type can carry background_view without a cast failure.
   */
  @NonNull
  public final View backgroundView;

  /**
   * imageView and iconView are both ImageViews, told apart only by their ids, image_view and
   * icon_view.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final ImageButton clearButton;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private PickedMediaViewBinding(@NonNull View rootView, @NonNull View backgroundView, @NonNull ImageView imageView, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView sizeView, @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.imageView = imageView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.sizeView = sizeView;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static PickedMediaViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.picked_media_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static PickedMediaViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw. For example, with background_view
    // and image_view present but icon_view missing, id is R.id.icon_view when the message is
    // built.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.size_view;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      // clear_button is the last lookup, so its absence is reported only when the five views
      // before it exist.
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      return new PickedMediaViewBinding(rootView, backgroundView, imageView, iconView, titleView, sizeView, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
