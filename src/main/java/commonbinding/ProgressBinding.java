package commonbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included state view that the code shows or hides as a whole.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProgressBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    return new ProgressBinding(rootView);
  }
}
