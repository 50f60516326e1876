/*
 * Gives typed access to the poll_results views after the layout is in the tree. inflate adds the
 * layout's views to the caller's container and binds that container. bind finds six views by id in
 * order and throws a NullPointerException that names the first missing one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.polls.databinding.StateErrorBinding;
import com.clean.country.R;
import com.syrefen.toolbar.Toolbar;

/**
 * Binds the views of the poll_results layout.
 */
public final class PollResultsBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent, which getRoot then returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final FrameLayout progress;

  /**
   * There are two error fields: error is the FrameLayout with id error, while errorLayout is a
   * nested StateErrorBinding over the view with id error_layout.
   */
  @NonNull
  public final FrameLayout error;

  @NonNull
  public final StateErrorBinding errorLayout;

  private PollResultsBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView list, @NonNull FrameLayout empty, @NonNull FrameLayout progress, @NonNull FrameLayout error, @NonNull StateErrorBinding errorLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.empty = empty;
    this.progress = progress;
    this.error = error;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PollResultsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This is checked at run time because Java callers can pass null despite the annotation, and
    // it fails before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.poll_results, parent);
    return bind(parent);
  }

  @NonNull
  public static PollResultsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // Only this last view is wrapped in a nested binding, and whatever its bind throws
      // propagates out of this method.
      StateErrorBinding errorLayout = StateErrorBinding.bind(errorLayoutView);

      // All six lookups found their views, so no field is null.
      return new PollResultsBinding(rootView, toolbar, list, empty, progress, error, errorLayout);
    }
    // The message names the full resource name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
