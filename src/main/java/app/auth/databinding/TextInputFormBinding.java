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

  @NonNull public final MaterialButton switchTypeButton;

  @NonNull public final TextView phoneCode;

  @NonNull public final MaterialButton registerButton;

  @NonNull public final MaterialButton nextButton;

  /**
   * This is com.syrefen.widget.TextInputEditText, while emailInput is the material class.
   * The full name avoids clashing with the import.
   */
  @NonNull public final com.syrefen.widget.TextInputEditText phoneInput;

  @NonNull public final TextInputLayout phoneInputLayout;

  @NonNull public final TextInputEditText emailInput;

  @NonNull public final TextInputLayout emailInputLayout;

  /**
   * switchTypeButton, registerButton and nextButton are all MaterialButton. Swapping them in the call
   * compiles unnoticed.
   */
  private TextInputFormBinding(
      @NonNull View rootView,
      @NonNull MaterialButton switchTypeButton,
      @NonNull TextView phoneCode,
      @NonNull MaterialButton registerButton,
      @NonNull MaterialButton nextButton,
      @NonNull com.syrefen.widget.TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout) {
    this.rootView = rootView;
    this.switchTypeButton = switchTypeButton;
    this.phoneCode = phoneCode;
    this.registerButton = registerButton;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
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
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.usernameLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // nextButton is found under ResourceIds.confirmButton.
      id = ResourceIds.confirmButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.hintView;
      TextView phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      // phoneInput is found under ResourceIds.passwordField, and the layout must declare the
      // com.syrefen.widget class there.
      id = ResourceIds.passwordField;
      com.syrefen.widget.TextInputEditText phoneInput =
          ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds.passwordFieldLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      // switchTypeButton is found under ResourceIds.actionButton.
      id = ResourceIds.actionButton;
      MaterialButton switchTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (switchTypeButton == null) {
        break missingId;
      }

      id = ResourceIds.rightButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      return new TextInputFormBinding(rootView, switchTypeButton, phoneCode, registerButton, nextButton,
          phoneInput, phoneInputLayout, emailInput, emailInputLayout);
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
