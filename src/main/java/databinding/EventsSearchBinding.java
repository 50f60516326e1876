/*
 * Gives typed access to the event search layout's views: the input row with its buttons and
 * progress bar, the results list, and three status texts. inflate adds the layout's views into the
 * caller's parent and binds that parent, so the parent is the root. bind looks up each of the ten
 * views in a fixed order. It either returns a binding holding all of them or throws naming the
 * first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding of the event search screen: the search input with its back and clear buttons and progress, the results, and the empty, no-connection and hidden-event-found texts.
 */
public final class EventsSearchBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view given to bind; no cast is applied, so any
   * ViewGroup is accepted.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final android.widget.LinearLayout inputContainer;

  @NonNull
  public final android.widget.Button backButton;

  /**
   * Typed as EditText, so the lookup accepts any EditText subclass but fails with
   * ClassCastException for a plain TextView under this id.
   */
  @NonNull
  public final android.widget.EditText inputView;

  @NonNull
  public final android.widget.Button clearButton;

  @NonNull
  public final android.widget.ProgressBar progressView;

  @NonNull
  public final android.widget.FrameLayout contentView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView eventRecyclerView;

  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final android.widget.TextView noConnectionView;

  @NonNull
  public final android.widget.TextView searchFoundHiddenView;

  private EventsSearchBinding(@NonNull ViewGroup rootView, @NonNull android.widget.LinearLayout inputContainer, @NonNull android.widget.Button backButton, @NonNull android.widget.EditText inputView, @NonNull android.widget.Button clearButton, @NonNull android.widget.ProgressBar progressView, @NonNull android.widget.FrameLayout contentView, @NonNull androidx.recyclerview.widget.RecyclerView eventRecyclerView, @NonNull android.widget.TextView emptyView, @NonNull android.widget.TextView noConnectionView, @NonNull android.widget.TextView searchFoundHiddenView) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.backButton = backButton;
    this.inputView = inputView;
    this.clearButton = clearButton;
    this.progressView = progressView;
    this.contentView = contentView;
    this.eventRecyclerView = eventRecyclerView;
    this.emptyView = emptyView;
    this.noConnectionView = noConnectionView;
    this.searchFoundHiddenView = searchFoundHiddenView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches the inflated views to parent; bind then searches parent's descendants for them.
    inflater.inflate(R.layout.events_search, parent);
    return bind(parent);
  }

  @NonNull
  public static EventsSearchBinding bind(@NonNull ViewGroup rootView) {
    // Holds the id being looked up; on failure it is the one reported.
    int id;
    missingId: {
      // Lookups run in field order. For example, with inputContainer, backButton and inputView
      // found but clearButton absent, the block is left at the clearButton check and the message
      // names the clearButton id.
      id = R.id.inputContainer;
      android.widget.LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      android.widget.Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.inputView;
      android.widget.EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.clearButton;
      android.widget.Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      android.widget.ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.contentView;
      android.widget.FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.eventRecyclerView;
      androidx.recyclerview.widget.RecyclerView eventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      android.widget.TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.noConnectionView;
      android.widget.TextView noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }

      id = R.id.searchFoundHiddenView;
      android.widget.TextView searchFoundHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (searchFoundHiddenView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so every argument is non-null, matching
      // the NonNull fields.
      return new EventsSearchBinding(rootView, inputContainer, backButton, inputView, clearButton, progressView, contentView, eventRecyclerView, emptyView, noConnectionView, searchFoundHiddenView);
    }
    // getResourceName gives the missing id's full package:type/entry name, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
