/*
 * Binds the ten required views of a list screen to final fields, among them refresh, list,
 * progress, toolbar, unavailable, emptyLayout and retryButton. inflate adds the layout to the
 * caller's parent and binds from it. bind looks up every id in a fixed order and throws naming the
 * first missing one.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.toolbar.Toolbar;
import com.syrefen.ui.view.UnavailableDataView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.Ids;
import res.Layouts;

public final class ListScreenBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was passed directly to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound by id alone; bind does not check where the refresh, content and list views sit relative
   * to each other.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnavailableDataView unavailable;

  /**
   * Private, so bind is the only way to obtain an instance and every field is non-null.
   */
  private ListScreenBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout refresh,
      @NonNull CoordinatorLayout content, @NonNull Button retryButton,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator progress, @NonNull Toolbar toolbar,
      @NonNull UnavailableDataView unavailable) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.content = content;
    this.retryButton = retryButton;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
    this.unavailable = unavailable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent when no parent is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root attaches the layout to parent at once, which is why bind is then
    // called on parent.
    inflater.inflate(Layouts.listScreen, parent);
    return ListScreenBinding.bind(parent);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the error path.
    int id;
    missingId: {
      id = Ids.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = Ids.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = Ids.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = Ids.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = Ids.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // emptyLayout must be a ConstraintLayout and content a CoordinatorLayout; a view of another
      // class under either id throws ClassCastException at the assignment.
      id = Ids.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = Ids.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Ids.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.unavailable;
      UnavailableDataView unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      // All ten lookups succeeded, so the binding is built with every view in place.
      return new ListScreenBinding(rootView, refresh, content, retryButton, emptyIcon, emptyText,
          emptyLayout, list, progress, toolbar, unavailable);
    }
    // For example, when only the toolbar is absent, id is Ids.toolbar and its full resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
