/*
 * Inflates or binds the content_state_unauthorized layout and holds its LinearLayout root with a
 * message, a login text and two buttons, loginButton and button. Both inflate overloads end in
 * bind, which resolves the four children in that order. It returns a binding only when all four
 * are present and otherwise throws a NullPointerException naming the first missing id.
 */
package app.polls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the signed-out state of the content screens: a message and the buttons that lead to signing in.
 */
public final class StateUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton button;

  /**
   * Private, so callers get instances only from inflate or bind.
   */
  private StateUnauthorizedBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView loginText, @NonNull MaterialButton loginButton, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.message = message;
    this.loginText = loginText;
    this.loginButton = loginButton;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateUnauthorizedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets fitting layout params; attaching happens
    // below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_state_unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateUnauthorizedBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.state_unauthorized_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.state_unauthorized_login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.state_unauthorized_login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // button is looked up last, so it is reported only when the message, login text and login
      // button were all found.
      id = R.id.state_unauthorized_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout root, not one of its children.
      return new StateUnauthorizedBinding((LinearLayout) rootView, message, loginText, loginButton, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
