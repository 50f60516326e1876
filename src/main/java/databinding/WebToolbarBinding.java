/*
 * Holds typed references to the web toolbar layout's views: a start button with its image and
 * title, a title, and an end button with its image and title. inflate attaches the layout to
 * parent and binds from parent, which getRoot then returns. bind checks the seven views in
 * declaration order and constructs the binding only once all are found. The first missing one ends
 * the search with a NullPointerException carrying that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/web_toolbar.xml. */
public final class WebToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout buttonStartView;

  @NonNull
  public final ImageView buttonStartImageView;

  @NonNull
  public final TextView buttonStartTitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout buttonEndView;

  @NonNull
  public final ImageView buttonEndImageView;

  @NonNull
  public final TextView buttonEndTitleView;

  /**
   * Private, so a binding exists only after bind has found every view; the public final fields can
   * then be read without null checks.
   */
  private WebToolbarBinding(@NonNull View rootView, @NonNull LinearLayout buttonStartView, @NonNull ImageView buttonStartImageView, @NonNull TextView buttonStartTitleView, @NonNull TextView titleView, @NonNull LinearLayout buttonEndView, @NonNull ImageView buttonEndImageView, @NonNull TextView buttonEndTitleView) {
    this.rootView = rootView;
    this.buttonStartView = buttonStartView;
    this.buttonStartImageView = buttonStartImageView;
    this.buttonStartTitleView = buttonStartTitleView;
    this.titleView = titleView;
    this.buttonEndView = buttonEndView;
    this.buttonEndImageView = buttonEndImageView;
    this.buttonEndTitleView = buttonEndTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations don't stop a null at runtime, so the null parent is rejected here before the
    // inflater would fail on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater adds the layout's views to parent, and bind searches below parent. The inflate
    // call's own return value, which would be parent again, is therefore dropped.
    inflater.inflate(R.layout.web_toolbar, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static WebToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands after the block with id still set to the view just looked
    // up. For example, a layout without buttonEndView fails there, even though the three
    // start-side views were already found.
    missingId: {
      id = R.id.buttonStartView;
      LinearLayout buttonStartView = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartView == null) {
        break missingId;
      }

      id = R.id.buttonStartImageView;
      ImageView buttonStartImageView = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartImageView == null) {
        break missingId;
      }

      id = R.id.buttonStartTitleView;
      TextView buttonStartTitleView = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.buttonEndView;
      LinearLayout buttonEndView = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndView == null) {
        break missingId;
      }

      id = R.id.buttonEndImageView;
      ImageView buttonEndImageView = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndImageView == null) {
        break missingId;
      }

      id = R.id.buttonEndTitleView;
      TextView buttonEndTitleView = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndTitleView == null) {
        break missingId;
      }

      return new WebToolbarBinding(rootView, buttonStartView, buttonStartImageView, buttonStartTitleView, titleView, buttonEndView, buttonEndImageView, buttonEndTitleView);
    }
    // getResourceName gives the id's full name, such as package:id/entry, for the error text. An
    // id unknown to these resources makes it throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
