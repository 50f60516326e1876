package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.toolbar.AuthToolbarView;
import com.syrefen.auth.enterpin.field.EnterPinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#enterPin} layout resource.
 */
public final class EnterPinBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent.
   */
  @NonNull private final View rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final TextView footerView;

  @NonNull public final ImageView logoView;

  @NonNull public final TextView timerView;

  @NonNull public final MaterialButton resendButton;

  @NonNull public final EnterPinView pinView;

  @NonNull public final CircularProgressIndicator progressView;

  @NonNull public final MaterialButton hintButton;

  @NonNull public final TextView titleView;

  @NonNull public final AuthToolbarView toolbar;

  /**
   * footerView, timerView and titleView are all TextView, and the two buttons are both
   * MaterialButton. Swapping any of these in the call compiles unnoticed.
   */
  private EnterPinBinding(
      @NonNull View rootView,
      @NonNull ConstraintLayout container,
      @NonNull TextView footerView,
      @NonNull ImageView logoView,
      @NonNull TextView timerView,
      @NonNull MaterialButton resendButton,
      @NonNull EnterPinView pinView,
      @NonNull CircularProgressIndicator progressView,
      @NonNull MaterialButton hintButton,
      @NonNull TextView titleView,
      @NonNull AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.footerView = footerView;
    this.logoView = logoView;
    this.timerView = timerView;
    this.resendButton = resendButton;
    this.pinView = pinView;
    this.progressView = progressView;
    this.hintButton = hintButton;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  /**
   * A static method that binds the {@link View} to the {@link EnterPinBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#enterPin
   */
  @NonNull
  public static EnterPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run in this order and stop at the first null. id is set before each break, so
    // the message names that view.
    missingId: {
      id = ResourceIds.container;
      // A view of the wrong class under this id throws ClassCastException here instead of the
      // missing-view message.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // titleView is found under ResourceIds.caption, not a title id. Renaming caption in the
      // layout breaks this lookup.
      id = ResourceIds.caption;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.primaryButton;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = ResourceIds.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = ResourceIds.pinView;
      EnterPinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = ResourceIds.progressIndicator;
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      MaterialButton hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = ResourceIds.messageView;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // footerView is found under ResourceIds.footerText.
      id = ResourceIds.footerText;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EnterPinBinding(rootView, container, footerView, logoView, timerView,
          resendButton, pinView, progressView, hintButton, titleView, toolbar);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link EnterPinBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#enterPin
   */
  @NonNull
  public static EnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so null is rejected here with the argument
    // named.
    if (parent == null) throw new NullPointerException("parent");
    // The layout is attached to parent, which becomes the root that bind searches and getRoot
    // returns.
    inflater.inflate(LayoutIds.enterPin, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
