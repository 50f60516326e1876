package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.toolbar.AuthToolbarView;
import com.syrefen.widget.TextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#passwordForm} layout resource.
 */
public final class PasswordFormBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent.
   */
  @NonNull private final View rootView;

  @NonNull public final TextInputEditText firstNameInput;

  /**
   * The type is com.syrefen.widget.TextInputLayout, so the layout must declare that class
   * under emailLayout and lastNameLayout.
   */
  @NonNull public final TextInputLayout emailLayout;

  @NonNull public final TextInputEditText lastNameInput;

  @NonNull public final TextInputLayout lastNameLayout;

  @NonNull public final ScrollView contentView;

  @NonNull public final AuthToolbarView toolbar;

  @NonNull public final MaterialButton continueButton;

  /**
   * firstNameInput and lastNameInput share a type, as do emailLayout and lastNameLayout. Swapping
   * either pair in the call compiles unnoticed.
   */
  private PasswordFormBinding(
      @NonNull View rootView,
      @NonNull TextInputEditText firstNameInput,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputLayout lastNameLayout,
      @NonNull ScrollView contentView,
      @NonNull AuthToolbarView toolbar,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.emailLayout = emailLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.contentView = contentView;
    this.toolbar = toolbar;
    this.continueButton = continueButton;
  }

  /**
   * A static method that binds the {@link View} to the {@link PasswordFormBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#passwordForm
   */
  @NonNull
  public static PasswordFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break follows an assignment to id. The message below therefore names the first view
    // missing in this lookup order.
    missingId: {
      id = ResourceIds.scrollView;
      // A child of another class under this id throws ClassCastException at the assignment, not
      // the missing-view error.
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds.passwordInput;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = ResourceIds.passwordLayout;
      // A material TextInputLayout here fails the cast, since the field expects the
      // com.syrefen.widget class.
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = ResourceIds.emailInput;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ResourceIds.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PasswordFormBinding(rootView, firstNameInput, emailLayout, lastNameInput,
          lastNameLayout, contentView, toolbar, continueButton);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link PasswordFormBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#passwordForm
   */
  @NonNull
  public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop null at run time. This check gives a named failure instead.
    if (parent == null) throw new NullPointerException("parent");
    // The layout is attached to parent, and parent becomes the root that bind searches.
    inflater.inflate(LayoutIds.passwordForm, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
