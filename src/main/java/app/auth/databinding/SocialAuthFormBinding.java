/*
 * Binds six views of the socialAuthForm layout into final fields, among them a name input, its
 * TextInputLayout, a social auth view and a toolbar. bind finds each by ID beneath the given root,
 * in declaration order, and throws naming the first ID absent. inflate adds the layout to a parent
 * and binds that parent.
 */
package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.toolbar.AuthToolbarView;
import com.syrefen.auth.selectmethod.social.SocialAuthView;
import com.syrefen.widget.TextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SocialAuthFormBinding implements ViewBinding {
  private final View rootView;

  /**
   * Names differ from IDs: contentView comes from scrollView, continueButton from submitButton and
   * nameInput from inputField.
   */
  public final ScrollView contentView;

  public final MaterialButton continueButton;

  public final TextInputEditText nameInput;

  /**
   * This TextInputLayout is the imported widget class, so a view of another class under
   * inputLayout fails the cast in bind.
   */
  public final TextInputLayout inputLayout;

  public final SocialAuthView socialAuthView;

  public final AuthToolbarView toolbar;

  private SocialAuthFormBinding(View rootView, ScrollView contentView,
      MaterialButton continueButton, TextInputEditText nameInput, TextInputLayout inputLayout,
      SocialAuthView socialAuthView, AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.continueButton = continueButton;
    this.nameInput = nameInput;
    this.inputLayout = inputLayout;
    this.socialAuthView = socialAuthView;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  public static SocialAuthFormBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A null result breaks out of this block to the throw, with id still set to the view that was
    // missing.
    missingId: {
      id = ResourceIds.scrollView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ResourceIds.inputField;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds.socialAuthView;
      SocialAuthView socialAuthView = ViewBindings.findChildViewById(rootView, id);
      if (socialAuthView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SocialAuthFormBinding(rootView, contentView, continueButton, nameInput, inputLayout,
          socialAuthView, toolbar);
    }
    // The resource name, in package:id/entry form, identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static SocialAuthFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // A null parent throws even though it is marked @Nullable, because the layout is attached to
    // it and it becomes the root.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(LayoutIds.socialAuthForm, parent);
    return bind(parent);
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
