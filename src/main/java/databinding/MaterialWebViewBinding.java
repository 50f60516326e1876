/*
 * Gives typed access to a web screen with a toolbar, a linear progress bar, a content container
 * and an error view. inflate inflates material_web_view into the supplied parent and binds against
 * that parent, which then serves as root; bind also accepts an existing tree. The four ids are
 * checked in order, and a missing one aborts the whole binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.syrefen.ui.view.ErrorView;
import com.syrefen.web.WebToolbar;

/** Binds the views of layout/material_web_view.xml. */
public final class MaterialWebViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebToolbar toolbar;

  @NonNull
  public final LinearProgressIndicator progressView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ErrorView errorView;

  /**
   * Every argument comes from bind and is non-null by the time it gets here.
   */
  private MaterialWebViewBinding(@NonNull View rootView, @NonNull WebToolbar toolbar, @NonNull LinearProgressIndicator progressView, @NonNull FrameLayout containerView, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressView = progressView;
    this.containerView = containerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static MaterialWebViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The runtime check backs up the annotation for callers that ignore it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the new views to it, so bind(parent) can
    // find them.
    inflater.inflate(R.layout.material_web_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static MaterialWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id set to the id just tried, so the code after
    // it names exactly that view.
    missingId: {
      id = R.id.toolbar;
      WebToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      return new MaterialWebViewBinding(rootView, toolbar, progressView, containerView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
