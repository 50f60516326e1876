package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.logininput.LoginInputView;
import com.syrefen.auth.common.toolbar.AuthToolbarView;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#loginInputWithText} layout resource.
 */
public final class LoginInputWithTextBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent.
   */
  @NonNull private final View rootView;

  @NonNull public final LoginInputView loginInput;

  @NonNull public final TextView messageView;

  @NonNull public final ScrollView contentView;

  @NonNull public final AuthToolbarView toolbar;

  /**
   * Parameter types are all distinct, so passing them in the wrong order does not compile.
   */
  private LoginInputWithTextBinding(
      @NonNull View rootView,
      @NonNull LoginInputView loginInput,
      @NonNull TextView messageView,
      @NonNull ScrollView contentView,
      @NonNull AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.loginInput = loginInput;
    this.messageView = messageView;
    this.contentView = contentView;
    this.toolbar = toolbar;
  }

  /**
   * A static method that binds the {@link View} to the {@link LoginInputWithTextBinding} binding
   * class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#loginInputWithText
   */
  @NonNull
  public static LoginInputWithTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break follows an assignment to id. The message below names the first missing view in
    // this order.
    missingId: {
      id = ResourceIds.scrollView;
      // A child of the wrong class under this id throws ClassCastException at the assignment.
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.loginInput;
      LoginInputView loginInput = ViewBindings.findChildViewById(rootView, id);
      if (loginInput == null) {
        break missingId;
      }

      // messageView is found under ResourceIds.footerText, not a message id.
      id = ResourceIds.footerText;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LoginInputWithTextBinding(rootView, loginInput, messageView, contentView, toolbar);
    }
    // Maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link LoginInputWithTextBinding} binding class into the
   * hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#loginInputWithText
   */
  @NonNull
  public static LoginInputWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at run time. This check fails with the argument named.
    if (parent == null) throw new NullPointerException("parent");
    // The layout is attached to parent, and parent becomes the root that bind searches.
    inflater.inflate(LayoutIds.loginInputWithText, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
