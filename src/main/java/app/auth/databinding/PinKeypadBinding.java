/*
 * Holds final references to a text view and three image buttons from the pinKeypad layout. bind
 * resolves them by ID under a root and throws on the first one absent. inflate attaches the layout
 * to a non-null parent and binds the parent, which getRoot then returns.
 */
package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

public final class PinKeypadBinding implements ViewBinding {
  private final View rootView;

  public final TextView displayText;

  /**
   * The button fields are named differently from their IDs: googleButton comes from leftButton,
   * vkButton from middleButton and linkedInButton from rightButton.
   */
  public final ImageButton googleButton;

  public final ImageButton vkButton;

  public final ImageButton linkedInButton;

  private PinKeypadBinding(View rootView, TextView displayText, ImageButton googleButton,
      ImageButton vkButton, ImageButton linkedInButton) {
    this.rootView = rootView;
    this.displayText = displayText;
    this.googleButton = googleButton;
    this.vkButton = vkButton;
    this.linkedInButton = linkedInButton;
  }

  @androidx.annotation.NonNull
  public static PinKeypadBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id unchanged, so the message below names that view.
    missingId: {
      id = ResourceIds.displayText;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = ResourceIds.leftButton;
      ImageButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = ResourceIds.middleButton;
      ImageButton vkButton = ViewBindings.findChildViewById(rootView, id);
      if (vkButton == null) {
        break missingId;
      }

      id = ResourceIds.rightButton;
      ImageButton linkedInButton = ViewBindings.findChildViewById(rootView, id);
      if (linkedInButton == null) {
        break missingId;
      }

      return new PinKeypadBinding(rootView, displayText, googleButton, vkButton, linkedInButton);
    }
    // getResourceName maps the numeric ID to a readable package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static PinKeypadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(LayoutIds.pinKeypad, parent);
    return bind(parent);
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
