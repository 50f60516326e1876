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

  @NonNull public final TextInputEditText emailInput;

  /**
   * The type is com.syrefen.widget.TextInputLayout, so the layout must declare that class
   * under emailLayout and passwordLayout.
   */
  @NonNull public final TextInputLayout emailLayout;

  @NonNull public final TextInputEditText passwordInput;

  @NonNull public final TextInputLayout passwordLayout;

  @NonNull public final ScrollView scrollView;

  @NonNull public final AuthToolbarView toolbar;

  @NonNull public final MaterialButton submitButton;

  /**
   * emailInput and passwordInput share a type, as do emailLayout and passwordLayout. Swapping
   * either pair in the call compiles unnoticed.
   */
  private PasswordFormBinding(
      @NonNull View rootView,
      @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout,
      @NonNull ScrollView scrollView,
      @NonNull AuthToolbarView toolbar,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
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
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ResourceIds.passwordLayout;
      // A material TextInputLayout here fails the cast, since the field expects the
      // com.syrefen.widget class.
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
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

      return new PasswordFormBinding(rootView, emailInput, emailLayout, passwordInput,
          passwordLayout, scrollView, toolbar, submitButton);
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
