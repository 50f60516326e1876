/*
 * Gives typed access to a toolbar, a content container and three state views, each state wrapped
 * in its own binding. inflate puts the layout's views into the caller's parent and binds that
 * parent. bind checks the views in order; for each state it finds the container by id and hands it
 * to the matching nested bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.toolbar.Toolbar;

/**
 * Binding for a feed screen: its toolbar, its content and its states, inflated into the view.
 */
public final class FeedBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout content;

  /**
   * Built from the view with id feedError, not error, so a missing-view message names feedError.
   */
  @NonNull
  public final FeedsStateErrorBinding error;

  @NonNull
  public final FeedsStateProgressBinding progress;

  @NonNull
  public final FeedsUnauthorizedBinding unauthorized;

  private FeedBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout content, @NonNull FeedsStateErrorBinding error, @NonNull FeedsStateProgressBinding progress, @NonNull FeedsUnauthorizedBinding unauthorized) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.error = error;
    this.progress = progress;
    this.unauthorized = unauthorized;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent, which becomes the binding's root.
   */
  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feed, parent);
    return bind(parent);
  }

  /**
   * Every view is required; the first one missing throws, naming its id.
   */
  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedError;
      // Found as a plain View because FeedsStateErrorBinding.bind casts it to ErrorView, throwing
      // ClassCastException if it is another class.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      FeedsStateErrorBinding error = FeedsStateErrorBinding.bind(errorView);

      id = R.id.feedProgress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // FeedsStateProgressBinding.bind only casts the found view to FrameLayout, with no further
      // lookups.
      FeedsStateProgressBinding progress = FeedsStateProgressBinding.bind(progressView);

      id = R.id.feedUnauthorized;
      View unauthorizedView = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedView == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its state view is found, so a failure inside one is
      // raised before any later lookup runs.
      FeedsUnauthorizedBinding unauthorized = FeedsUnauthorizedBinding.bind(unauthorizedView);

      return new FeedBinding(rootView, toolbar, content, error, progress, unauthorized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; for example, a missing feedProgress with toolbar,
    // content and feedError present names feedProgress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
