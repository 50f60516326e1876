/*
 * Wraps a view that is itself an ErrorView as the whole error-state binding; bind performs no
 * child lookups and only casts the given view.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.view.ErrorView;

/**
 * Binding for the error state of a feed screen (layout feeds_state_error).
 */
public final class FeedsStateErrorBinding implements ViewBinding {

  @NonNull
  private final ErrorView rootView;

  private FeedsStateErrorBinding(@NonNull ErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedsStateErrorBinding bind(@NonNull View rootView) {
    // A view of any other class fails here with ClassCastException; nothing is checked beyond the
    // cast.
    return new FeedsStateErrorBinding((ErrorView) rootView);
  }
}
