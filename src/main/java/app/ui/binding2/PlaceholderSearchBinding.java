/*
 * Holds a placeholder view, a search input and a RecyclerView that sit together under one parent,
 * giving callers typed fields instead of repeated id lookups. inflate places the layout's views
 * into the given parent and binds against it; bind resolves the three views in order and throws
 * with the resource name of the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.view.PlaceholderView;
import com.syrefen.ui.view.SearchInputView;

import res.LayoutIds;
import res.ViewIds;

public final class PlaceholderSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final SearchInputView searchInput;

  /**
   * Filled from the view whose id is ViewIds.resultList.
   */
  @NonNull
  public final RecyclerView sessionRecyclerView;

  private PlaceholderSearchBinding(@NonNull final View rootView,
      @NonNull final PlaceholderView placeholder, @NonNull final SearchInputView searchInput,
      @NonNull final RecyclerView sessionRecyclerView) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.searchInput = searchInput;
    this.sessionRecyclerView = sessionRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderSearchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Without a parent there is no container to attach to or to serve as root, so inflation stops
    // before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.placeholderSearch, parent);
    return PlaceholderSearchBinding.bind(parent);
  }

  @NonNull
  public static PlaceholderSearchBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported when several views are missing: a tree lacking
    // both the search input and the list is reported as missing ViewIds.searchInput.
    missingId: {
      id = ViewIds.placeholder;
      final PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      final SearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.resultList;
      final RecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecyclerView == null) {
        break missingId;
      }

      return new PlaceholderSearchBinding(rootView, placeholder, searchInput, sessionRecyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
