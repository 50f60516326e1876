/*
 * Holds the three views of a sign-in prompt layout (a LinearLayout root, a message TextView and a
 * login MaterialButton). It offers no inflate factory, so callers inflate the layout themselves,
 * pass its root to bind, and then read the public fields directly.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the sign-in prompt of a feed screen (layout feeds_unauthorized).
 */
public final class FeedsUnauthorizedBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after both views
   * have been found.
   */
  private FeedsUnauthorizedBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.message = message;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every view is required; the first one missing throws, naming its id.
   */
  @NonNull
  public static FeedsUnauthorizedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The cast needs the passed root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new FeedsUnauthorizedBinding((LinearLayout) rootView, message, loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
