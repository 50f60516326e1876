package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.toolbar.AuthToolbarView;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#progressStatus} layout resource.
 */
public final class ProgressStatusBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent.
   */
  @NonNull private final View rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final TextView labelView;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView messageView;

  @NonNull public final ProgressBar progress;

  @NonNull public final ImageView buttonIcon;

  @NonNull public final TextView subtitleView;

  @NonNull public final AuthToolbarView toolbar;

  /**
   * iconView and buttonIcon are both ImageView, and labelView, messageView and subtitleView are
   * all TextView. Swapping them in the call compiles unnoticed.
   */
  private ProgressStatusBinding(
      @NonNull View rootView,
      @NonNull ConstraintLayout container,
      @NonNull TextView labelView,
      @NonNull ImageView iconView,
      @NonNull TextView messageView,
      @NonNull ProgressBar progress,
      @NonNull ImageView buttonIcon,
      @NonNull TextView subtitleView,
      @NonNull AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.labelView = labelView;
    this.iconView = iconView;
    this.messageView = messageView;
    this.progress = progress;
    this.buttonIcon = buttonIcon;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  /**
   * A static method that binds the {@link View} to the {@link ProgressStatusBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#progressStatus
   */
  @NonNull
  public static ProgressStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break follows an assignment to id, so the message names the first view missing in this
    // order.
    missingId: {
      id = android.R.id.button1;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // labelView is found under ResourceIds.statusLabel.
      id = ResourceIds.statusLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ResourceIds.iconView;
      // A view of another class under this id throws ClassCastException here, not the missing-view
      // error.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // A framework id. The layout must use @android:id/icon for this view.
      id = android.R.id.icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // Also a framework id. The layout must use @android:id/message.
      id = android.R.id.message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // subtitleView is found under the framework title id, @android:id/title.
      id = android.R.id.title;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProgressStatusBinding(rootView, container, labelView, iconView, messageView,
          progress, buttonIcon, subtitleView, toolbar);
    }
    // Resolves the id, app or framework, to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link ProgressStatusBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#progressStatus
   */
  @NonNull
  public static ProgressStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull alone does not stop null at run time.
    if (parent == null) throw new NullPointerException("parent");
    // The layout is attached to parent, which bind then uses as the root.
    inflater.inflate(LayoutIds.progressStatus, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
