/*
 * Binds the eight required views of the detailed item layout, such as avatar, name, title, time
 * and thumbnail, to final fields. inflate adds the layout to the caller's parent and binds from
 * it. bind resolves each id in turn and throws naming the first missing one.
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

public final class ItemDetailedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView caption;

  /**
   * avatar uses the imported ImageView class while thumbnail uses android.widget.ImageView, so
   * these two ids must point at views of those two different classes.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView name;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final View divider;

  private ItemDetailedBinding(@NonNull View rootView, @NonNull TextView caption,
      @NonNull ImageView avatar, @NonNull TextView badge, @NonNull TextView name,
      @NonNull android.widget.ImageView thumbnail, @NonNull TextView title,
      @NonNull TextView time, @NonNull View divider) {
    this.rootView = rootView;
    this.caption = caption;
    this.avatar = avatar;
    this.badge = badge;
    this.name = name;
    this.thumbnail = thumbnail;
    this.title = title;
    this.time = time;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent here, so bind must search parent rather than a returned
    // view.
    inflater.inflate(Layouts.itemDetailed, parent);
    return ItemDetailedBinding.bind(parent);
  }

  @NonNull
  public static ItemDetailedBinding bind(@NonNull View rootView) {
    // Holds the id being resolved so the thrown message can name it.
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

      // Example: with caption and avatar present but no badge, the block is left here with id
      // equal to Ids.badge, and none of the later lookups run.
      id = Ids.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = Ids.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = Ids.thumbnail;
      android.widget.ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the argument order must match the
      // constructor's.
      return new ItemDetailedBinding(rootView, caption, avatar, badge, name, thumbnail, title,
          time, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
