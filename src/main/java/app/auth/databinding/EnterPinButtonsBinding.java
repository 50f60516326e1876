package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#enterPinButtons} layout resource.
 */
public final class EnterPinButtonsBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent.
   */
  @NonNull private final View rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final ImageView logoView;

  @NonNull public final TextView topHintView;

  @NonNull public final Button signupButton;

  @NonNull public final Button resendButton;

  @NonNull public final EnterPinView pinView;

  @NonNull public final CircularProgressIndicator progressView;

  @NonNull public final TextView subtitleView;

  @NonNull public final TextView bottomHintView;

  @NonNull public final AuthToolbarView toolbar;

  /**
   * signupButton and resendButton are both Button, and bottomHintView, subtitleView and topHintView
   * are all TextView. Swapping them in the call compiles unnoticed.
   */
  private EnterPinButtonsBinding(
      @NonNull View rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageView logoView,
      @NonNull TextView topHintView,
      @NonNull Button signupButton,
      @NonNull Button resendButton,
      @NonNull EnterPinView pinView,
      @NonNull CircularProgressIndicator progressView,
      @NonNull TextView subtitleView,
      @NonNull TextView bottomHintView,
      @NonNull AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.logoView = logoView;
    this.topHintView = topHintView;
    this.signupButton = signupButton;
    this.resendButton = resendButton;
    this.pinView = pinView;
    this.progressView = progressView;
    this.subtitleView = subtitleView;
    this.bottomHintView = bottomHintView;
    this.toolbar = toolbar;
  }

  /**
   * A static method that binds the {@link View} to the {@link EnterPinButtonsBinding} binding
   * class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#enterPinButtons
   */
  @NonNull
  public static EnterPinButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Stops at the first null lookup. id was assigned just before, so the message names the first
    // missing view in this order.
    missingId: {
      id = ResourceIds.container;
      // A child of another class under this id fails with ClassCastException at the assignment.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // bottomHintView comes from ResourceIds.titleLabel.
      id = ResourceIds.titleLabel;
      TextView bottomHintView = ViewBindings.findChildViewById(rootView, id);
      if (bottomHintView == null) {
        break missingId;
      }

      // Here caption fills subtitleView, whereas EnterPinBinding binds the same id to bottomHintView.
      id = ResourceIds.caption;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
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

      // signupButton is found under ResourceIds.secondaryButton.
      id = ResourceIds.secondaryButton;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = ResourceIds.positiveButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topHintView is found under ResourceIds.messageText and is looked up after toolbar.
      id = ResourceIds.messageText;
      TextView topHintView = ViewBindings.findChildViewById(rootView, id);
      if (topHintView == null) {
        break missingId;
      }

      return new EnterPinButtonsBinding(rootView, container, logoView, topHintView, signupButton,
          resendButton, pinView, progressView, subtitleView, bottomHintView, toolbar);
    }
    // Maps the id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link EnterPinButtonsBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#enterPinButtons
   */
  @NonNull
  public static EnterPinButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly, since @NonNull is not checked at run time.
    if (parent == null) throw new NullPointerException("parent");
    // The layout is attached to parent, which becomes the root for bind and getRoot.
    inflater.inflate(LayoutIds.enterPinButtons, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
