/*
 * Wraps a FrameLayout root as the loading-state binding, exposing no child views; bind only casts
 * the view it is given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the loading state of a feed screen (layout feeds_state_progress).
 */
public final class FeedsStateProgressBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  private FeedsStateProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedsStateProgressBinding bind(@NonNull View rootView) {
    // Any view that is not a FrameLayout throws ClassCastException here, and no missing-view
    // message is ever produced.
    return new FeedsStateProgressBinding((FrameLayout) rootView);
  }
}
