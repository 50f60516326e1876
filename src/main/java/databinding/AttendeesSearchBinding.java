/*
 * Binds the attendees_search layout: a search input, a results list, a placeholder for no results
 * and a paging state view. inflate merges the layout into the caller's parent and binds that
 * parent. bind resolves the four ids below the root one by one and throws on the first that cannot
 * be found. A returned binding therefore has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.attendees.ui.pager.common.PagingLoadingView;
import com.syrefen.ui.view.PlaceholderView;
import com.syrefen.ui.view.SearchInputView;

/**
 * Binding for layout attendees_search: its views, found by id; bind fails with the missing id.
 */
public final class AttendeesSearchBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SearchInputView searchBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final PlaceholderView emptyView;

  @NonNull
  public final PagingLoadingView stateView;

  private AttendeesSearchBinding(@NonNull View rootView, @NonNull SearchInputView searchBar, @NonNull RecyclerView listView, @NonNull PlaceholderView emptyView, @NonNull PagingLoadingView stateView) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.listView = listView;
    this.emptyView = emptyView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent would leave the merged views with nowhere to go, so it fails here with the
    // name parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.attendees_search, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeesSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, after any break, it names the view that was
    // not found.
    missingId: {
      id = R.id.searchBar;
      SearchInputView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      PlaceholderView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // stateView is checked last; it is reported only when the three lookups before it succeeded.
      id = R.id.stateView;
      PagingLoadingView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new AttendeesSearchBinding(rootView, searchBar, listView, emptyView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
