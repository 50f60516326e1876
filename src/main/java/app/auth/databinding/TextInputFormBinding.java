package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.widget.TextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#textInputForm} layout resource.
 */
public final class TextInputFormBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent.
   */
  @NonNull private final View rootView;

  @NonNull public final MaterialButton leftButton;

  @NonNull public final TextView hintView;

  @NonNull public final MaterialButton rightButton;

  @NonNull public final MaterialButton submitButton;

  /**
   * This is com.syrefen.widget.TextInputEditText, while usernameInput is the material class.
   * The full name avoids clashing with the import.
   */
  @NonNull public final com.syrefen.widget.TextInputEditText passwordInput;

  @NonNull public final TextInputLayout passwordLayout;

  @NonNull public final TextInputEditText usernameInput;

  @NonNull public final TextInputLayout usernameLayout;

  /**
   * leftButton, rightButton and submitButton are all MaterialButton. Swapping them in the call
   * compiles unnoticed.
   */
  private TextInputFormBinding(
      @NonNull View rootView,
      @NonNull MaterialButton leftButton,
      @NonNull TextView hintView,
      @NonNull MaterialButton rightButton,
      @NonNull MaterialButton submitButton,
      @NonNull com.syrefen.widget.TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText usernameInput,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.hintView = hintView;
    this.rightButton = rightButton;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.usernameInput = usernameInput;
    this.usernameLayout = usernameLayout;
  }

  /**
   * A static method that binds the {@link View} to the {@link TextInputFormBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#textInputForm
   */
  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups stop at the first null. id is set before each break, so the message names that view.
    missingId: {
      id = ResourceIds.usernameInput;
      // Here the material TextInputEditText is expected. Any other class under this id throws
      // ClassCastException at the assignment.
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = ResourceIds.usernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // submitButton is found under ResourceIds.confirmButton.
      id = ResourceIds.confirmButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // passwordInput is found under ResourceIds.passwordField, and the layout must declare the
      // com.syrefen.widget class there.
      id = ResourceIds.passwordField;
      com.syrefen.widget.TextInputEditText passwordInput =
          ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ResourceIds.passwordFieldLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // leftButton is found under ResourceIds.actionButton.
      id = ResourceIds.actionButton;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ResourceIds.rightButton;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new TextInputFormBinding(rootView, leftButton, hintView, rightButton, submitButton,
          passwordInput, passwordLayout, usernameInput, usernameLayout);
    }
    // Maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link TextInputFormBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#textInputForm
   */
  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because the annotation is not enforced at run time.
    if (parent == null) throw new NullPointerException("parent");
    // The layout is attached to parent, which becomes the root that bind searches.
    inflater.inflate(LayoutIds.textInputForm, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
