/*
 * Binds a locations list screen: an info area, a loading indicator, an error view and a
 * RecyclerView. inflate adds the views to the supplied parent and binds against it, making the
 * parent the root that getRoot returns; bind may also be called directly on a tree that holds
 * these ids. The four views are looked up in a fixed order, and the binding is built only when all
 * are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.syrefen.ui.view.ErrorView;

/**
 * Binding for layout locations_selection: its views, found by id; bind fails with the missing id.
 */
public final class LocationsSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Reachable only from bind, which passes nothing null.
   */
  private LocationsSelectionBinding(@NonNull View rootView, @NonNull FrameLayout infoLayout, @NonNull CircularProgressIndicator loadingView, @NonNull ErrorView errorView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsSelectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because it is both the inflation target and the returned
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.locations_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static LocationsSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the constructor and fall through to one
    // shared error path; id always holds the id last tried.
    missingId: {
      id = R.id.infoLayout;
      FrameLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new LocationsSelectionBinding(rootView, infoLayout, loadingView, errorView, recycler);
    }
    // For example, if infoLayout and loadingView resolve but errorView does not, the message names
    // errorView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
