/*
 * Gives typed access to a React root view, a loading view and a toolbar inside one view tree.
 * inflate adds the react_view layout to a caller's parent and passes that parent to bind. bind
 * looks each view up by id in a fixed order, then either builds the binding or throws naming the
 * first id it did not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.facebook.react.ReactRootView;
import com.syrefen.toolbar.Toolbar;
import com.syrefen.ui.view.LoadingView;

/** Binds the views of layout/react_view.xml. */
public final class ReactViewBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind, kept as is; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReactRootView reactView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  private ReactViewBinding(@NonNull View rootView, @NonNull ReactRootView reactView, @NonNull LoadingView loadingView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.reactView = reactView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ReactViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before the inflater
    // sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent, this call attaches the inflated views to it, which is why bind then searches
    // parent.
    inflater.inflate(R.layout.react_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ReactViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was
    // missing.
    missingId: {
      id = R.id.reactView;
      ReactRootView reactView = ViewBindings.findChildViewById(rootView, id);
      if (reactView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReactViewBinding(rootView, reactView, loadingView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
