package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.ui.widget.ImageView;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#imageText} layout resource.
 */
public final class ImageTextBinding implements ViewBinding {

  /**
   * Holds the view passed to bind. After inflate this is the parent ViewGroup, not a view declared
   * in the layout.
   */
  @NonNull private final View rootView;

  @NonNull public final ImageView avatarView;

  @NonNull public final TextView lastNameView;

  @NonNull public final TextView firstNameView;

  @NonNull public final TextView contactView;

  /**
   * Parameters follow field order, not lookup order. firstNameView and lastNameView are both TextView,
   * so swapping them in the call below still compiles.
   */
  private ImageTextBinding(
      @NonNull View rootView,
      @NonNull ImageView avatarView,
      @NonNull TextView lastNameView,
      @NonNull TextView firstNameView,
      @NonNull TextView contactView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.lastNameView = lastNameView;
    this.firstNameView = firstNameView;
    this.contactView = contactView;
  }

  /**
   * A static method that binds the {@link View} to the {@link ImageTextBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#imageText
   */
  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups stop at the first null. Each break follows an assignment to id, so the throw after
    // this block names the first missing view in this order.
    missingId: {
      id = ResourceIds.imageView;
      // findChildViewById is generic. A view of another class under this id fails here with
      // ClassCastException, not with the missing-view message.
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      id = ResourceIds.value;
      TextView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      return new ImageTextBinding(rootView, avatarView, lastNameView, firstNameView, contactView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link ImageTextBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#imageText
   */
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the argument named.
    if (parent == null) throw new NullPointerException("parent");
    // With a non-null parent the layout is attached to it, and bind then searches parent. As a
    // result, getRoot returns parent.
    inflater.inflate(LayoutIds.imageText, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
