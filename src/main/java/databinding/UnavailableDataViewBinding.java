/*
 * Gathers a LoadingView and a title text from the unavailable_data_view layout. inflate attaches
 * the layout to a non-null parent and binds that parent, so the parent is the root. bind checks
 * for loading_view first and title second, and throws naming whichever is absent first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.ui.view.LoadingView;

/** Binds the views of layout/unavailable_data_view.xml. */
public final class UnavailableDataViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView title;

  private UnavailableDataViewBinding(@NonNull View rootView, @NonNull LoadingView loadingView, @NonNull TextView title) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static UnavailableDataViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a root, the inflater attaches the views itself, so no separate addView is needed.
    inflater.inflate(R.layout.unavailable_data_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static UnavailableDataViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps each lookup's id so the throw below can name it; when loading_view is absent,
      // title is never looked up.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups found views; the root itself is not cast, so any view type
      // works as root.
      return new UnavailableDataViewBinding(rootView, loadingView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
