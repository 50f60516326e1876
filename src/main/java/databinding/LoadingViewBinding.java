/*
 * Binds a loading state made of a circular progress indicator, an error image and a description
 * text. inflate adds the layout's views to the parent it is given and binds against that parent,
 * which becomes the root. bind alone works on any tree that already contains the three ids, which
 * it checks in order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Binds the views of layout/loading_view.xml. */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Only bind calls this, after all three lookups succeed, so none of the fields is ever null.
   */
  private LoadingViewBinding(@NonNull View rootView, @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageView errorImageView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.errorImageView = errorImageView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches to parent, so bind can then find the
    // new views beneath it.
    inflater.inflate(R.layout.loading_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so if error_image_view is absent, the break
    // leaves id at that value and the thrown message names it, not progress_indicator.
    missingId: {
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new LoadingViewBinding(rootView, progressIndicator, errorImageView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
