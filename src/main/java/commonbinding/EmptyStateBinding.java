/*
 * Wraps an empty-state view that is already inflated. bind finds the message text and the action
 * button under the given root. If either is absent, it throws a NullPointerException naming that
 * id.
 */
package commonbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of an empty state: a message and an action button.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton actionButton;

  private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.message = message;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress, so a failed check names the right view: message first,
    // then actionButton.
    int id = R.id.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message != null) {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton != null) {
        // The root itself must be a LinearLayout; the cast throws otherwise.
        return new EmptyStateBinding((LinearLayout) rootView, message, actionButton);
      }
    }
    // Reached when either lookup returns null; id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
