/*
 * Gives typed access to fourteen views of the welcomeScreen layout: a guideline, buttons, text
 * views, images, dividers and two ConstraintLayouts. bind resolves each by ID below the given
 * root, in the order the fields are declared. It throws naming the first ID it cannot find.
 * inflate attaches the layout to a non-null parent and binds that parent.
 */
package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.google.android.material.button.MaterialButton;

public final class WelcomeScreenBinding implements ViewBinding {
  private final View rootView;

  public final Guideline guideline;

  /**
   * Comes from the submitButton ID. Several fields here carry names unlike their IDs, for example
   * iconView from logoImage and welcomeView from contentLayout.
   */
  public final Button loginButton;

  public final TextView titleView;

  public final ImageView iconView;

  public final ImageView backgroundImage;

  /**
   * topDivider and bottomDivider are typed as plain View, so any view class under those IDs is
   * accepted.
   */
  public final View topDivider;

  public final View bottomDivider;

  public final TextView subtitleText;

  public final TextView footerText;

  public final ConstraintLayout welcomeView;

  public final Button signUpButton;

  public final TextView descriptionView;

  public final MaterialButton welcomeContinue;

  /**
   * Found under the buttonLayout ID, and it must be a ConstraintLayout for the cast in bind to
   * succeed.
   */
  public final ConstraintLayout onboardingView;

  private WelcomeScreenBinding(View rootView, Guideline guideline, Button loginButton,
      TextView titleView, ImageView iconView, ImageView backgroundImage, View topDivider,
      View bottomDivider, TextView subtitleText, TextView footerText, ConstraintLayout welcomeView,
      Button signUpButton, TextView descriptionView, MaterialButton welcomeContinue,
      ConstraintLayout onboardingView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.loginButton = loginButton;
    this.titleView = titleView;
    this.iconView = iconView;
    this.backgroundImage = backgroundImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.welcomeView = welcomeView;
    this.signUpButton = signUpButton;
    this.descriptionView = descriptionView;
    this.welcomeContinue = welcomeContinue;
    this.onboardingView = onboardingView;
  }

  @androidx.annotation.NonNull
  public static WelcomeScreenBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, and id then still holds that
    // lookup's ID for the error below.
    missingId: {
      id = ResourceIds.guideline;
      // findChildViewById is generic, so the local's type is the cast; a view of another class
      // under the guideline ID throws ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.logoImage;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout welcomeView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeView == null) {
        break missingId;
      }

      id = ResourceIds.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // descriptionView is looked up by the messageText ID.
      id = ResourceIds.messageText;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // welcomeContinue is looked up by the startButton ID and must be a MaterialButton, or the
      // assignment throws ClassCastException.
      id = ResourceIds.startButton;
      MaterialButton welcomeContinue = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContinue == null) {
        break missingId;
      }

      id = ResourceIds.buttonLayout;
      ConstraintLayout onboardingView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new WelcomeScreenBinding(rootView, guideline, loginButton, titleView, iconView,
          backgroundImage, topDivider, bottomDivider, subtitleText, footerText, welcomeView,
          signUpButton, descriptionView, welcomeContinue, onboardingView);
    }
    // Maps the ID to a package:id/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static WelcomeScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // Rejects null despite @Nullable, because the layout is inflated straight into parent, which
    // then becomes the root.
    if (parent == null) throw new NullPointerException("parent");
    // With a non-null root, LayoutInflater attaches the views to parent; its return value is
    // ignored.
    inflater.inflate(LayoutIds.welcomeScreen, parent);
    // Binding parent means its earlier children are searched too, not only the views just
    // inflated.
    return bind(parent);
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // For inflate callers this is the parent, not a view from the layout.
    return rootView;
  }
}
