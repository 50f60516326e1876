/*
 * Exposes seven views of the scrollableAuth layout as final typed fields, including a scroll view,
 * two buttons and a toolbar. bind looks each up by ID under the given root in a fixed order. It
 * either builds the binding or throws naming the first ID not found. inflate attaches the layout
 * to a parent and binds that parent.
 */
package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.toolbar.AuthToolbarView;

public final class ScrollableAuthBinding implements ViewBinding {
  private final View rootView;

  /**
   * Typed only as View, so any view class under the container ID passes, unlike the other fields,
   * whose lookups cast to a narrower type.
   */
  public final View container;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final Button primaryButton;

  /**
   * Found under the secondaryButton ID, not an ID named after this field.
   */
  public final Button signupButton;

  public final TextView messageText;

  public final AuthToolbarView toolbar;

  private ScrollableAuthBinding(View rootView, View container, ScrollView scrollView,
      TextView titleText, Button primaryButton, Button signupButton, TextView messageText,
      AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.signupButton = signupButton;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  public static ScrollableAuthBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block and skips the constructor; id keeps the ID
    // that failed.
    missingId: {
      id = ResourceIds.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScrollableAuthBinding(rootView, container, scrollView, titleText, primaryButton,
          signupButton, messageText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ScrollableAuthBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // Rejects null despite @Nullable, since the layout is inflated into parent and parent becomes
    // the binding root.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(LayoutIds.scrollableAuth, parent);
    return bind(parent);
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // When built through inflate, this is the parent passed there.
    return rootView;
  }
}
