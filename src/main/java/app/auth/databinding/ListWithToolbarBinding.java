package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.common.toolbar.AuthToolbarView;

/**
 * A {@link ViewBinding} for the {@link LayoutIds#listWithToolbar} layout resource.
 */
public final class ListWithToolbarBinding implements ViewBinding {

  /**
   * The view passed to bind. After inflate this is the parent itself.
   */
  @NonNull private final View rootView;

  @NonNull public final Button actionButton;

  @NonNull public final FrameLayout loadingView;

  @NonNull public final View footerView;

  @NonNull public final Group bottomGroup;

  @NonNull public final View headerView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final AuthToolbarView toolbar;

  /**
   * Parameter order differs from the lookup order in bind. footerView and headerView are both
   * View, so swapping them in the call compiles unnoticed.
   */
  private ListWithToolbarBinding(
      @NonNull View rootView,
      @NonNull Button actionButton,
      @NonNull FrameLayout loadingView,
      @NonNull View footerView,
      @NonNull Group bottomGroup,
      @NonNull View headerView,
      @NonNull RecyclerView recyclerView,
      @NonNull AuthToolbarView toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.loadingView = loadingView;
    this.footerView = footerView;
    this.bottomGroup = bottomGroup;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * A static method that binds the {@link View} to the {@link ListWithToolbarBinding} binding class.
   *
   * @param rootView The root view of the inflated binding layout. Does NOT have to be the root view
   * defined in the corresponding layout resource file.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#listWithToolbar
   */
  @NonNull
  public static ListWithToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Stops at the first lookup that returns null. id is always set before a break, so the message
    // below names that view.
    missingId: {
      id = ResourceIds.recyclerView;
      // A child of the wrong class under this id throws ClassCastException at the assignment. The
      // missing-view message is never reached.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.group;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = ResourceIds.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds.contentFrame;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The field type is Button, so the layout must declare a Button or a subclass under this id.
      id = ResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      AuthToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListWithToolbarBinding(rootView, actionButton, loadingView, footerView, bottomGroup,
          headerView, recyclerView, toolbar);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of the {@link ListWithToolbarBinding} binding class into the hierarchy.
   *
   * @param inflater The inflater to use to instantiate the new hierarchy instance.
   * @param parent The parent the layout is inflated into; must not be null.
   * @return A new instance of the binding class.
   *
   * @see LayoutIds#listWithToolbar
   */
  @NonNull
  public static ListWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop null at run time. This check fails with the argument
    // named.
    if (parent == null) throw new NullPointerException("parent");
    // The inflated views are attached to parent, which then serves as the binding root.
    inflater.inflate(LayoutIds.listWithToolbar, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
