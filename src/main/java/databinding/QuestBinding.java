/*
 * Binds the views of a layout: a custom Toolbar, a RecyclerView, a text view, and three included
 * layouts, each wrapped in its own binding. inflate attaches the layout to a non-null parent and
 * binds the parent. bind finds each id in order. For each included layout it finds the container
 * view by id and passes it to that layout's bind. Any id with no view ends the search with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.polls.databinding.StateErrorBinding;
import app.polls.databinding.StateProgressBinding;
import app.polls.databinding.StateUnauthorizedBinding;
import com.clean.country.R;
import com.syrefen.toolbar.Toolbar;

/**
 * Binds the views of the quest layout.
 */
public final class QuestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This Toolbar is com.syrefen.toolbar.Toolbar, not the androidx Toolbar used by the modal
   * schedule and profile card bindings.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView list;

  /**
   * Looked up by the id quest_restricted, not restricted.
   */
  @NonNull
  public final TextView restricted;

  /**
   * progress, error and unauthorized hold nested bindings built from views found by id, not the
   * views themselves.
   */
  @NonNull
  public final StateProgressBinding progress;

  @NonNull
  public final StateErrorBinding error;

  @NonNull
  public final StateUnauthorizedBinding unauthorized;

  private QuestBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView list, @NonNull TextView restricted, @NonNull StateProgressBinding progress, @NonNull StateErrorBinding error, @NonNull StateUnauthorizedBinding unauthorized) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.restricted = restricted;
    this.progress = progress;
    this.error = error;
    this.unauthorized = unauthorized;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.quest, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.quest_restricted;
      TextView restricted = ViewBindings.findChildViewById(rootView, id);
      if (restricted == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a plain View, then handed to StateProgressBinding.bind only after it is checked
      // to be non-null.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      StateProgressBinding progress = StateProgressBinding.bind(progressView);

      id = R.id.error;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      StateErrorBinding error = StateErrorBinding.bind(errorView);

      id = R.id.unauthorized;
      View unauthorizedView = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedView == null) {
        break missingId;
      }
      StateUnauthorizedBinding unauthorized = StateUnauthorizedBinding.bind(unauthorizedView);

      // Every lookup succeeded and all three nested bindings were created before this point.
      return new QuestBinding(rootView, toolbar, list, restricted, progress, error, unauthorized);
    }
    // id still holds the last value assigned, so a missing unauthorized view is reported under the
    // name of R.id.unauthorized.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
