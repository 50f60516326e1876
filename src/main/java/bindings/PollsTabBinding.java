/*
 * Gives typed access to the polls_tab views. inflate adds the layout's views to the caller's
 * container and calls bind on it. bind finds the list and the progress bar, plus two views that it
 * wraps in the nested error and empty bindings. A missing view ends bind with a
 * NullPointerException naming its id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.polls.databinding.StateEmptyBinding;
import app.polls.databinding.StateErrorBinding;
import com.clean.country.R;

/**
 * Binds the views of the polls_tab layout.
 */
public final class PollsTabBinding implements ViewBinding {
  /**
   * When the binding is built by inflate, this is the caller's container, which getRoot returns as
   * is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  /**
   * error and empty hold nested bindings over the found views, not the views themselves.
   */
  @NonNull
  public final StateErrorBinding error;

  @NonNull
  public final StateEmptyBinding empty;

  private PollsTabBinding(@NonNull View rootView, @NonNull RecyclerView list, @NonNull ProgressBar progress, @NonNull StateErrorBinding error, @NonNull StateEmptyBinding empty) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
    this.error = error;
    this.empty = empty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent passed from Java gives an exception with the message "parent" before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.polls_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static PollsTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    // Lookups go list, progress, error, empty, so if error is missing, empty is never looked up
    // and only error is reported.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.error;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      StateErrorBinding error = StateErrorBinding.bind(errorView);

      id = R.id.empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      StateEmptyBinding empty = StateEmptyBinding.bind(emptyView);

      // This is reached only with all four views found and both nested bindings built.
      return new PollsTabBinding(rootView, list, progress, error, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
