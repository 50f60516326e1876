/*
 * Exposes an edit text and two image buttons, clear and action, from the search_input_view layout.
 * inflate places the layout's views inside the given parent and binds against that parent, so the
 * binding's root is the caller's own view group. bind can also run on an existing tree, and its
 * lookup order decides which id a failure reports.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/search_input_view.xml. */
public final class SearchInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText searchInputView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton actionButton;

  private SearchInputViewBinding(@NonNull View rootView, @NonNull EditText searchInputView, @NonNull ImageButton clearButton, @NonNull ImageButton actionButton) {
    this.rootView = rootView;
    this.searchInputView = searchInputView;
    this.clearButton = clearButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static SearchInputViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent stops here, before the inflater sees it, since the annotation is not enforced
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_input_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static SearchInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go search_input_view, clear_button, action_button; with clear_button and
    // action_button both absent, only clear_button is reported.
    missingId: {
      id = R.id.search_input_view;
      EditText searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SearchInputViewBinding(rootView, searchInputView, clearButton, actionButton);
    }
    // Reached only through a break; the message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
