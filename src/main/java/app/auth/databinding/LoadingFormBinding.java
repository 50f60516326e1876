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

/**
 * Binds fourteen required views of the loading form, including both guidelines, the progress
 * indicator and the toolbar; construction succeeds only with all present.
 */
public final class LoadingFormBinding implements ViewBinding {
  private final View rootView;

  public final Button cancelButton;

  public final TextView statusText;

  public final MaterialButton retryButton;

  public final Guideline topGuideline;

  public final MaterialButton actionButton;

  public final TextView hintText;

  /**
   * This ImageView is the imported widget class, not android.widget.ImageView; a plain ImageView
   * under iconImage fails the cast in bind.
   */
  public final ImageView iconImage;

  public final TextView captionText;

  public final CircularProgressIndicator progressIndicator;

  public final Guideline bottomGuideline;

  public final TextView errorText;

  public final ConstraintLayout contentLayout;

  public final LoadingView loadingView;

  public final AuthToolbarView toolbar;

  private LoadingFormBinding(View rootView, Button cancelButton, TextView statusText,
      MaterialButton retryButton, Guideline topGuideline, MaterialButton actionButton,
      TextView hintText, ImageView iconImage, TextView captionText,
      CircularProgressIndicator progressIndicator, Guideline bottomGuideline, TextView errorText,
      ConstraintLayout contentLayout, LoadingView loadingView, AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.statusText = statusText;
    this.retryButton = retryButton;
    this.topGuideline = topGuideline;
    this.actionButton = actionButton;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.progressIndicator = progressIndicator;
    this.bottomGuideline = bottomGuideline;
    this.errorText = errorText;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  public static LoadingFormBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups follow declaration order and stop at the first null, whose ID the code after the
    // block names.
    missingId: {
      id = ResourceIds.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.progressIndicator;
      // The returned view is cast to CircularProgressIndicator; another class under this ID throws
      // ClassCastException instead of reaching the null check.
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

      // contentLayout is looked up by the formLayout ID, so the error for a missing layout names
      // formLayout.
      id = ResourceIds.formLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      return new LoadingFormBinding(rootView, cancelButton, statusText, retryButton, topGuideline,
          actionButton, hintText, iconImage, captionText, progressIndicator, bottomGuideline,
          errorText, contentLayout, loadingView, toolbar);
    }
    // Only reached by a break, with id left on the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static LoadingFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // Null parent throws before inflation even though it is marked @Nullable; views attach to
    // parent and parent is passed to bind as the root.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(LayoutIds.loadingForm, parent);
    return bind(parent);
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // When built by inflate this is parent, not a view created from the layout.
    return rootView;
  }
}
