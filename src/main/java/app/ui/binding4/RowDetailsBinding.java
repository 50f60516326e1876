/*
 * Binds the seven required views of a details row to final fields: caption, value, title, avatar,
 * thumbnail, and two plain View fields, separator and divider. inflate attaches the layout to the
 * given parent and binds from it. bind resolves ids in order and throws on the first missing one.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.widget.ImageView;

import res.Ids;
import res.Layouts;

public final class RowDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView caption;

  /**
   * avatar is the imported ImageView class and thumbnail the android.widget one, so each id must
   * resolve to its own class.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView value;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  private RowDetailsBinding(@NonNull View rootView, @NonNull TextView caption,
      @NonNull ImageView avatar, @NonNull TextView value,
      @NonNull android.widget.ImageView thumbnail, @NonNull View separator,
      @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.caption = caption;
    this.avatar = avatar;
    this.value = value;
    this.thumbnail = thumbnail;
    this.separator = separator;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws at once for a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.rowDetails, parent);
    // parent now holds the inflated views and becomes the binding root.
    return RowDetailsBinding.bind(parent);
  }

  @NonNull
  public static RowDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = Ids.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Ids.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = Ids.thumbnail;
      android.widget.ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Example: if everything up to thumbnail is found but separator is absent, the block exits
      // here with id set to Ids.separator.
      id = Ids.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new RowDetailsBinding(rootView, caption, avatar, value, thumbnail, separator, title,
          divider);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
