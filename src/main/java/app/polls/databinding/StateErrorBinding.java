/*
 * Inflates or binds the content_state_error layout. Its root is itself an ErrorView, so the
 * binding holds only that root and looks up no children.
 */
package app.polls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.view.ErrorView;

/**
 * Binds the error state of the content screens, an ErrorView.
 */
public final class StateErrorBinding implements ViewBinding {
  @NonNull
  private final ErrorView rootView;

  private StateErrorBinding(@NonNull ErrorView rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public ErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateErrorBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the view is not an ErrorView; no child ids are
    // checked.
    return new StateErrorBinding((ErrorView) rootView);
  }
}
