/*
 * Binds the toolbar, meetings list, progress indicator, empty-state views and add button of the
 * meetings_view merge layout beneath a host view. inflate appends the children to a required
 * parent and calls bind on it. bind checks six ids in order and wraps the emptyState view in
 * MeetingsEmptyStateBinding. It returns a fully populated binding or throws naming the first
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for layout meetings_view: its views, found by id; bind fails with the missing id.
 */
public final class MeetingsViewBinding implements ViewBinding {
  /**
   * Host view given to bind rather than a view from the layout, since meetings_view is a merge
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView meetingsView;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Nested binding whose root is the TextView found under the emptyState id, separate from the
   * emptyView LinearLayout.
   */
  @NonNull
  public final MeetingsEmptyStateBinding emptyState;

  @NonNull
  public final MaterialButton addButton;

  private MeetingsViewBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView meetingsView, @NonNull CircularProgressIndicator loadingView, @NonNull LinearLayout emptyView, @NonNull MeetingsEmptyStateBinding emptyState, @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.meetingsView = meetingsView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.emptyState = emptyState;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Without a parent a merge layout cannot be inflated, so null is rejected first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.meetings_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MeetingsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.meetingsView;
      RecyclerView meetingsView = ViewBindings.findChildViewById(rootView, id);
      if (meetingsView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The assignment requires a CircularProgressIndicator; another view class with this id
      // throws ClassCastException.
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // The nested bind does no lookups of its own and only casts, so an emptyState view that is
      // not a TextView throws ClassCastException here.
      MeetingsEmptyStateBinding emptyState = MeetingsEmptyStateBinding.bind(emptyStateView);

      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Reached once all six lookups succeeded and the empty-state binding was built.
      return new MeetingsViewBinding(rootView, toolbar, meetingsView, loadingView, emptyView, emptyState, addButton);
    }
    // For example, with addButton absent the first five lookups succeed, id remains
    // R.id.addButton, and the message ends in id/addButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
