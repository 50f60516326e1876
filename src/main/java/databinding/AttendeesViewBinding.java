/*
 * Binds the attendees_view layout: a swipe-to-refresh container, the attendee list, an empty
 * placeholder and a paging status view. inflate attaches the merged layout to the given parent and
 * hands that parent to bind. bind finds the four ids beneath the root in a fixed order. It throws
 * naming the first missing one; otherwise it returns a binding with all fields set.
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
import com.clean.country.R;
import com.syrefen.attendees.ui.pager.common.PagingLoadingView;
import com.syrefen.ui.view.PlaceholderView;

/**
 * Binding for layout attendees_view: its views, found by id; bind fails with the missing id.
 */
public final class AttendeesViewBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate this is the caller's parent rather than a layout view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView attendeesView;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final PagingLoadingView statusView;

  private AttendeesViewBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView attendeesView, @NonNull PlaceholderView emptyView, @NonNull PagingLoadingView statusView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.attendeesView = attendeesView;
    this.emptyView = emptyView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Refuses null before any inflation, since the merged views need a parent to join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.attendees_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so the root's own id never satisfies these
      // lookups.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.attendeesView;
      RecyclerView attendeesView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      PlaceholderView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.statusView;
      PagingLoadingView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new AttendeesViewBinding(rootView, swipeRefreshLayout, attendeesView, emptyView, statusView);
    }
    // With id still set to the failed lookup, such as R.id.emptyView, the message ends in the name
    // id/emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
