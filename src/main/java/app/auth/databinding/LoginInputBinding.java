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

import com.syrefen.auth.common.logininput.LoginInputView;
import com.syrefen.auth.common.toolbar.AuthToolbarView;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#loginInputForm} layout resource.
 */
public final class LoginInputBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent.
   */
  @NonNull private final View rootView;

  @NonNull public final LoginInputView loginInput;

  @NonNull public final ScrollView scrollView;

  @NonNull public final AuthToolbarView toolbar;

  /**
   * Every parameter has a distinct type, so an argument-order mistake fails to compile.
   */
  private LoginInputBinding(
      @NonNull View rootView,
      @NonNull LoginInputView loginInput,
      @NonNull ScrollView scrollView,
      @NonNull AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.loginInput = loginInput;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * A static method that binds the {@link View} to the {@link LoginInputBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#loginInputForm
   */
  @NonNull
  public static LoginInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Stops at the first null lookup. id was just set, so the message names that view.
    missingId: {
      id = ResourceIds.scrollView;
      // A view of another class under this id fails here with ClassCastException.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.loginInput;
      LoginInputView loginInput = ViewBindings.findChildViewById(rootView, id);
      if (loginInput == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LoginInputBinding(rootView, loginInput, scrollView, toolbar);
    }
    // Resolves the id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link LoginInputBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#loginInputForm
   */
  @NonNull
  public static LoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so null is rejected here with the argument named.
    if (parent == null) throw new NullPointerException("parent");
    // The layout is attached to parent, which bind then treats as the root.
    inflater.inflate(LayoutIds.loginInputForm, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
