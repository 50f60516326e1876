/*
 * Holds references to the views of a profile card: a toolbar, a photo, name, company and position
 * texts, and the qrView image. inflate attaches the layout to a non-null parent and binds that
 * parent. bind looks up the six ids in order and constructs the binding only if all exist;
 * otherwise it throws with the name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/profile_card_view.xml. */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * An androidx.appcompat Toolbar; a view with id toolbar of another class fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView companyView;

  @NonNull
  public final TextView positionView;

  @NonNull
  public final ImageView qrView;

  /**
   * Called only by bind, once each of the six views is found.
   */
  private ProfileCardBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull ImageView photoView, @NonNull TextView nameView, @NonNull TextView companyView, @NonNull TextView positionView, @NonNull ImageView qrView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.photoView = photoView;
    this.nameView = nameView;
    this.companyView = companyView;
    this.positionView = positionView;
    this.qrView = qrView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Stops a null parent with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.profile_card_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // For example, when toolbar, photoView and nameView exist but companyView does not, id is
    // R.id.companyView at the break, and positionView and qrView are never searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.companyView;
      TextView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.positionView;
      TextView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.qrView;
      ImageView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      return new ProfileCardBinding(rootView, toolbar, photoView, nameView, companyView, positionView, qrView);
    }
    // Runs only after a break and converts id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
