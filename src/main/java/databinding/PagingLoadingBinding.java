/*
 * Gives typed access to a paging status area: a progress bar, an error container with its text,
 * and a retry button. inflate adds the layout to a non-null parent and binds the parent. bind
 * looks up four ids in order and constructs the binding only when each is found; otherwise it
 * throws with the resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout paging_loading: its views, found by id; bind fails with the missing id.
 */
public final class PagingLoadingBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate, this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Declared as a LinearLayout, so the view with id errorView must be one, or the assignment from
   * findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryView;

  private PagingLoadingBinding(@NonNull View rootView, @NonNull ProgressBar progressView, @NonNull LinearLayout errorView, @NonNull TextView errorText, @NonNull Button retryView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.errorView = errorView;
    this.errorText = errorText;
    this.retryView = retryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingLoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflate or bind run.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.paging_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static PagingLoadingBinding bind(@NonNull View rootView) {
    // For example, if progressView and errorView are found but errorText is not, id is
    // R.id.errorText at the break and retryView is never looked up.
    int id;
    missingId: {
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retryView;
      Button retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      return new PagingLoadingBinding(rootView, progressView, errorView, errorText, retryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
