/*
 * Binds the catalog layout: a toolbar, title and message texts, a close button, a list, an empty
 * container, and two included state layouts wrapped in their own bindings. inflate merges the
 * layout into the caller's parent and binds that parent. bind looks up each id below the root in
 * order, stopping at the first missing one and throwing with its name. The progress and error
 * views are found the same way and then passed to their own bind methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.polls.databinding.StateErrorBinding;
import app.polls.databinding.StateProgressBinding;
import com.clean.country.R;
import com.syrefen.toolbar.Toolbar;

/**
 * Binds the views of the catalog layout.
 */
public final class CatalogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * A nested binding for the included progress layout rather than a plain view; its views are
   * reached through this field.
   */
  @NonNull
  public final StateProgressBinding progress;

  @NonNull
  public final StateErrorBinding error;

  private CatalogBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView message, @NonNull ImageButton closeButton, @NonNull RecyclerView recycler, @NonNull FrameLayout emptyView, @NonNull StateProgressBinding progress, @NonNull StateErrorBinding error) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.message = message;
    this.closeButton = closeButton;
    this.recycler = recycler;
    this.emptyView = emptyView;
    this.progress = progress;
    this.error = error;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout needs a parent to receive its views, so null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.catalog, parent);
    return bind(parent);
  }

  @NonNull
  public static CatalogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The close button's id differs from its field name, so a missing button is reported as
      // catalog_close_button.
      id = R.id.catalog_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Built only after the null check, so StateProgressBinding.bind always receives a found
      // view.
      StateProgressBinding progress = StateProgressBinding.bind(progressView);

      id = R.id.error;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      StateErrorBinding error = StateErrorBinding.bind(errorView);

      // Reached after both nested bindings are built, so every field of the result is set.
      return new CatalogBinding(rootView, toolbar, title, message, closeButton, recycler, emptyView, progress, error);
    }
    // Example: a layout lacking the error include passes every earlier lookup, breaks with id set
    // to R.id.error, and the message names id/error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
