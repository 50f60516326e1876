/*
 * Gives typed access to the poll screen's views once the poll layout is in the view tree. inflate
 * adds the layout's views to the caller's container and calls bind on that container. bind looks
 * up eleven views by id in a fixed order and wraps four of them (progress, error, unauthorized,
 * completion) in their own nested bindings. It then returns a binding that holds all of them, or
 * throws a NullPointerException naming the first id it could not find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.polls.databinding.PollCompletionBinding;
import app.polls.databinding.StateErrorBinding;
import app.polls.databinding.StateProgressBinding;
import app.polls.databinding.StateUnauthorizedBinding;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.syrefen.polls.ui.poll.PollPendingView;
import com.syrefen.toolbar.Toolbar;

/**
 * Binds the views of the poll layout.
 */
public final class PollBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the caller's parent, so getRoot returns
   * that container rather than a view of the poll layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout screenView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final PollPendingView pending;

  /**
   * This field and the three below hold bindings over the views found under the progress, error,
   * unauthorized and completion ids, not those views themselves.
   */
  @NonNull
  public final StateProgressBinding progress;

  @NonNull
  public final StateErrorBinding error;

  @NonNull
  public final StateUnauthorizedBinding unauthorized;

  @NonNull
  public final PollCompletionBinding completion;

  private PollBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout contentView, @NonNull LinearLayout screenView, @NonNull RecyclerView recycler, @NonNull MaterialButton continueButton, @NonNull FrameLayout empty, @NonNull PollPendingView pending, @NonNull StateProgressBinding progress, @NonNull StateErrorBinding error, @NonNull StateUnauthorizedBinding unauthorized, @NonNull PollCompletionBinding completion) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentView = contentView;
    this.screenView = screenView;
    this.recycler = recycler;
    this.continueButton = continueButton;
    this.empty = empty;
    this.pending = pending;
    this.progress = progress;
    this.error = error;
    this.unauthorized = unauthorized;
    this.completion = completion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PollBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller from passing null, so this check fails with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.poll, parent);
    return bind(parent);
  }

  @NonNull
  public static PollBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    // Lookups run in the order of the fields, and the first missing view ends the search, so only
    // that id is reported even if later views are missing too.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ids here differ from the field names: poll_content fills contentView, poll_screen
      // fills screenView and, further down, poll_pending fills pending.
      id = R.id.poll_content;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.poll_screen;
      LinearLayout screenView = ViewBindings.findChildViewById(rootView, id);
      if (screenView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.poll_pending;
      PollPendingView pending = ViewBindings.findChildViewById(rootView, id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, and anything it throws leaves bind at once,
      // ahead of the remaining lookups.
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

      id = R.id.completion;
      View completionView = ViewBindings.findChildViewById(rootView, id);
      if (completionView == null) {
        break missingId;
      }
      PollCompletionBinding completion = PollCompletionBinding.bind(completionView);

      // This is reached only when all eleven lookups have succeeded, so every field of the binding
      // is non-null.
      return new PollBinding(rootView, toolbar, contentView, screenView, recycler, continueButton, empty, pending, progress, error, unauthorized, completion);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing recycler ends
    // the message with :id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
