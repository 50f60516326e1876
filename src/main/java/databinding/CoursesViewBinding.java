/*
 * Binds the courses screen: a toolbar, a swipe refresh layout, a recycler, and four included state
 * layouts for progress, error, empty and unauthorized. inflate puts the layout's views into the
 * caller's parent and binds that parent. bind resolves the plain views first and then each
 * included layout's root. It wraps each of those roots in its own binding class, so callers reach
 * the state views through nested bindings. A missing plain view or included root stops binding
 * with an exception that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.polls.databinding.StateEmptyBinding;
import app.polls.databinding.StateErrorBinding;
import app.polls.databinding.StateProgressBinding;
import app.polls.databinding.StateUnauthorizedBinding;
import com.clean.country.R;
import com.syrefen.toolbar.Toolbar;

/**
 * Binds the views of the courses_view layout.
 */
public final class CoursesViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind; getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by R.id.courses_refresh, an id whose name differs from this field's name.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Nested binding over the view with id progress; the error, empty and unauthorized fields follow
   * the same pattern with their own ids.
   */
  @NonNull
  public final StateProgressBinding progress;

  @NonNull
  public final StateErrorBinding error;

  @NonNull
  public final StateEmptyBinding empty;

  @NonNull
  public final StateUnauthorizedBinding unauthorized;

  private CoursesViewBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recycler, @NonNull StateProgressBinding progress, @NonNull StateErrorBinding error, @NonNull StateEmptyBinding empty, @NonNull StateUnauthorizedBinding unauthorized) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.progress = progress;
    this.error = error;
    this.empty = empty;
    this.unauthorized = unauthorized;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursesViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent must exist because the views are attached to it and it is the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.courses_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CoursesViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.courses_refresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // For an included layout only its root is looked up here; the null check comes before the
      // nested bind, so a missing include is reported by this method under its own id.
      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The nested binding class does its own lookups inside progressView; this method only passes
      // the found root on.
      StateProgressBinding progress = StateProgressBinding.bind(progressView);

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

      // Last lookup; when every id resolves, all seven view fields are filled and the constructor
      // runs.
      id = R.id.unauthorized;
      View unauthorizedView = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedView == null) {
        break missingId;
      }
      StateUnauthorizedBinding unauthorized = StateUnauthorizedBinding.bind(unauthorizedView);

      return new CoursesViewBinding(rootView, toolbar, refreshLayout, recycler, progress, error, empty, unauthorized);
    }
    // Reached only by a break from the block, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
