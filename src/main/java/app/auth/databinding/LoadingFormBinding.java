/*
 * Gives typed, final references to the fourteen child views of the loadingForm layout. bind looks
 * each one up by resource ID under a given root, in a fixed order. It either passes all of them to
 * the private constructor or throws naming the first ID it could not find. inflate attaches the
 * layout to a parent first and then binds that parent, so the parent becomes the root.
 */
package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.toolbar.AuthToolbarView;
import com.syrefen.ui.view.LoadingView;
import com.syrefen.ui.widget.ImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingFormBinding implements ViewBinding {
  private final View rootView;

  /**
   * Field names do not always match their IDs, and bind pairs them. For example, this button comes
   * from cancelButton, cardPositionView from statusText and cardLoginButton from actionButton.
   */
  public final Button cardChangeUserButton;

  public final TextView cardPositionView;

  public final MaterialButton cardEditButton;

  public final Guideline topGuideline;

  public final MaterialButton cardLoginButton;

  public final TextView hintText;

  /**
   * This ImageView is the imported widget class, not android.widget.ImageView; a plain ImageView
   * under cardPhotoView fails the cast in bind.
   */
  public final ImageView cardPhotoView;

  public final TextView cardCompanyView;

  public final CircularProgressIndicator progressIndicator;

  public final Guideline bottomGuideline;

  public final TextView errorText;

  public final ConstraintLayout cardView;

  public final LoadingView loadingView;

  public final AuthToolbarView toolbar;

  private LoadingFormBinding(View rootView, Button cardChangeUserButton, TextView cardPositionView,
      MaterialButton cardEditButton, Guideline topGuideline, MaterialButton cardLoginButton,
      TextView hintText, ImageView cardPhotoView, TextView cardCompanyView,
      CircularProgressIndicator progressIndicator, Guideline bottomGuideline, TextView errorText,
      ConstraintLayout cardView, LoadingView loadingView, AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.cardChangeUserButton = cardChangeUserButton;
    this.cardPositionView = cardPositionView;
    this.cardEditButton = cardEditButton;
    this.topGuideline = topGuideline;
    this.cardLoginButton = cardLoginButton;
    this.hintText = hintText;
    this.cardPhotoView = cardPhotoView;
    this.cardCompanyView = cardCompanyView;
    this.progressIndicator = progressIndicator;
    this.bottomGuideline = bottomGuideline;
    this.errorText = errorText;
    this.cardView = cardView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  public static LoadingFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // Set before each lookup and left unchanged on a break, so after the block it holds the ID
    // that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below. The constructor is never
    // reached, and only the first missing view in this order is reported.
    missingId: {
      id = ResourceIds.cancelButton;
      // findChildViewById returns a generic type, so the local's declared type acts as a cast. A
      // view of another class under this ID throws ClassCastException instead of reaching the null
      // check.
      Button cardChangeUserButton = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeUserButton == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView cardPositionView = ViewBindings.findChildViewById(rootView, id);
      if (cardPositionView == null) {
        break missingId;
      }

      id = ResourceIds.retryButton;
      MaterialButton cardEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cardEditButton == null) {
        break missingId;
      }

      id = ResourceIds.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      MaterialButton cardLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginButton == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView cardPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoView == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView cardCompanyView = ViewBindings.findChildViewById(rootView, id);
      if (cardCompanyView == null) {
        break missingId;
      }

      id = ResourceIds.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // cardView is looked up by the formLayout ID, so the error for a missing layout names
      // formLayout.
      id = ResourceIds.formLayout;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LoadingFormBinding(rootView, cardChangeUserButton, cardPositionView, cardEditButton, topGuideline,
          cardLoginButton, hintText, cardPhotoView, cardCompanyView, progressIndicator, bottomGuideline,
          errorText, cardView, loadingView, toolbar);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static LoadingFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // A null parent is rejected despite @Nullable, since the layout is inflated into it and it
    // then serves as the binding root.
    if (parent == null) throw new NullPointerException("parent");
    // With a non-null root, LayoutInflater attaches the inflated views to parent; the returned
    // view is not kept.
    inflater.inflate(LayoutIds.loadingForm, parent);
    // Lookups then search all of parent's children, including any views it held before this call.
    return bind(parent);
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // The view bind received; for inflate callers this is the parent.
    return rootView;
  }
}
