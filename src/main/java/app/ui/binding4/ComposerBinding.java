/*
 * Binds the eleven required views of the composer layout to final typed fields, among them cancel
 * and remove buttons, a counter, a preview image and a progress indicator. inflate places the
 * layout inside the caller's parent and binds from that parent. bind checks the ids in declaration
 * order and throws on the first one it cannot resolve, so a returned binding has every field set.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.Ids;
import res.Layouts;

public final class ComposerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView caption;

  /**
   * background and line are typed as plain View, so a view of any class with these ids satisfies
   * bind.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View line;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageButton removeButton;

  /**
   * Only a Space, but bind still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space spacer;

  /**
   * Called only from bind, once all eleven lookups have returned non-null views.
   */
  private ComposerBinding(@NonNull View rootView, @NonNull ImageButton cancelButton,
      @NonNull TextView counter, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ImageView preview, @NonNull TextView hint, @NonNull TextView caption,
      @NonNull View background, @NonNull View line, @NonNull TextView label,
      @NonNull ImageButton removeButton, @NonNull Space spacer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.counter = counter;
    this.progressIndicator = progressIndicator;
    this.preview = preview;
    this.hint = hint;
    this.caption = caption;
    this.background = background;
    this.line = line;
    this.label = label;
    this.removeButton = removeButton;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Both the inflate call and bind need the parent, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.composer, parent);
    // Because the binding is built from parent, getRoot returns the parent rather than a view
    // created from the layout.
    return ComposerBinding.bind(parent);
  }

  @NonNull
  public static ComposerBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can report which id was missing.
    int id;
    missingId: {
      id = Ids.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = Ids.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = Ids.progressIndicator;
      // If the view with this id is not a CircularProgressIndicator, this assignment throws
      // ClassCastException instead of reaching the break.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = Ids.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = Ids.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = Ids.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = Ids.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = Ids.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = Ids.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = Ids.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = Ids.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only if none of the eleven lookups broke out of the block.
      return new ComposerBinding(rootView, cancelButton, counter, progressIndicator, preview,
          hint, caption, background, line, label, removeButton, spacer);
    }
    // For example, a layout lacking only the spacer leaves id equal to Ids.spacer, and that id's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
