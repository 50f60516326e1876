package commonbinding;

import android.view.View;
import com.syrefen.ui.view.ErrorView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included state view that the code shows or hides as a whole.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ErrorView rootView;

  private HeaderBinding(@NonNull ErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    return new HeaderBinding((ErrorView) rootView);
  }
}
