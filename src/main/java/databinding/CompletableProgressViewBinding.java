/*
 * Binds a circular progress indicator and a success image from the completable_progress_view
 * layout to typed fields. inflate adds the layout's views under the given parent and hands that
 * parent to bind. bind looks up progress_view and then success_view and fails on the first one
 * that is absent. The binding keeps the found references for its lifetime instead of searching
 * again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Binds the views of layout/completable_progress_view.xml. */
public final class CompletableProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Resolved from R.id.progress_view; the assignment in bind casts the found view, so a view of
   * another type under that id throws ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final ImageView successView;

  private CompletableProgressViewBinding(@NonNull View rootView, @NonNull CircularProgressIndicator progressView, @NonNull ImageView successView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.successView = successView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static CompletableProgressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is both where the views are attached and what bind searches, so it is checked before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.completable_progress_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static CompletableProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still holding the id just
    // tried, which the message below then names.
    missingId: {
      id = R.id.progress_view;
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.success_view;
      ImageView successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      return new CompletableProgressViewBinding(rootView, progressView, successView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
