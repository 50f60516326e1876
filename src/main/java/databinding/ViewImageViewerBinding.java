/*
 * Holds typed references to the image viewer layout's views so callers reach them without their
 * own id lookups. inflate adds the layout's views to parent and hands parent to bind, so parent
 * becomes the root that getRoot returns. bind looks up the seven views in a fixed order and builds
 * the binding only when every one is found. The first one it can't find stops the search, and its
 * resource name is thrown as a NullPointerException. Every field is final and set once by the
 * private constructor, so a binding can't be pointed at other views later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.syrefen.ui.view.LoadingView;
import com.syrefen.ui.widget.CompletableProgressView;

/** Binds the views of layout/fragment_imageviewer.xml. */
public final class ViewImageViewerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LoadingView progressView;

  @NonNull
  public final CompletableProgressView saveProgressView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final Button retryButton;

  /**
   * Private, so bind is the only way to obtain an instance and every field has passed its null
   * check first.
   */
  private ViewImageViewerBinding(@NonNull View rootView, @NonNull SubsamplingScaleImageView imageView, @NonNull Toolbar toolbar, @NonNull LoadingView progressView, @NonNull CompletableProgressView saveProgressView, @NonNull LinearLayout errorView, @NonNull TextView errorTextView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.progressView = progressView;
    this.saveProgressView = saveProgressView;
    this.errorView = errorView;
    this.errorTextView = errorTextView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ViewImageViewerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a Java caller can still pass null;
    // this fails early with a clear name instead of deep inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent. Its return value
    // is parent itself and isn't needed, and bind then searches the views under parent.
    inflater.inflate(R.layout.fragment_imageviewer, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ViewImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned right before each lookup, so a break carries the id of the view that
    // failed. For example, if the toolbar is absent, the block exits with id = R.id.toolbar, and
    // imageView, already found, is never mentioned.
    missingId: {
      id = R.id.imageView;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressView;
      LoadingView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.saveProgressView;
      CompletableProgressView saveProgressView = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ViewImageViewerBinding(rootView, imageView, toolbar, progressView, saveProgressView, errorView, errorTextView, retryButton);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
