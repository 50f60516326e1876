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
import com.syrefen.auth.selectmethod.social.SocialAuthView;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#socialLogin} layout resource.
 */
public final class SocialLoginBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate it is the parent, not a view from the layout.
   */
  @NonNull private final View rootView;

  @NonNull public final LoginInputView loginInput;

  @NonNull public final ScrollView scrollView;

  @NonNull public final SocialAuthView socialAuth;

  @NonNull public final AuthToolbarView toolbar;

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order does not compile.
   */
  private SocialLoginBinding(
      @NonNull View rootView,
      @NonNull LoginInputView loginInput,
      @NonNull ScrollView scrollView,
      @NonNull SocialAuthView socialAuth,
      @NonNull AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.loginInput = loginInput;
    this.scrollView = scrollView;
    this.socialAuth = socialAuth;
    this.toolbar = toolbar;
  }

  /**
   * A static method that binds the {@link View} to the {@link SocialLoginBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#socialLogin
   */
  @NonNull
  public static SocialLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The first null lookup leaves the block. id was set just before, so the throw below names
    // that view.
    missingId: {
      id = ResourceIds.scrollView;
      // A view of another class under this id fails here with ClassCastException rather than the
      // missing-view message.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.loginInput;
      LoginInputView loginInput = ViewBindings.findChildViewById(rootView, id);
      if (loginInput == null) {
        break missingId;
      }

      id = ResourceIds.socialAuth;
      SocialAuthView socialAuth = ViewBindings.findChildViewById(rootView, id);
      if (socialAuth == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SocialLoginBinding(rootView, loginInput, scrollView, socialAuth, toolbar);
    }
    // Maps the id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link SocialLoginBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#socialLogin
   */
  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because @NonNull is not checked at run time.
    if (parent == null) throw new NullPointerException("parent");
    // Attaches the layout to parent. bind then searches below parent, and parent becomes the root.
    inflater.inflate(LayoutIds.socialLogin, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
