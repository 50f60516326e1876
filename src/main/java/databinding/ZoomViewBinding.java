/*
 * Holds typed references to the zoom view layout's toolbar, event name text and launch button.
 * inflate attaches the layout to parent and binds from parent, so parent is the root. bind looks
 * up the three views in order and throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/zoom_view.xml. */
public final class ZoomViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final Button launchButton;

  /**
   * Reached only from bind, after all three lookups succeeded.
   */
  private ZoomViewBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView eventNameTextView, @NonNull Button launchButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.eventNameTextView = eventNameTextView;
    this.launchButton = launchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ZoomViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is only a hint to tools, so a Java caller's null is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zoom_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ZoomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ids are snake case, such as event_name_text_view, while the fields are camel case; a
      // renamed id changes both the R constant and this lookup.
      id = R.id.event_name_text_view;
      TextView eventNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTextView == null) {
        break missingId;
      }

      id = R.id.launch_button;
      Button launchButton = ViewBindings.findChildViewById(rootView, id);
      if (launchButton == null) {
        break missingId;
      }

      return new ZoomViewBinding(rootView, toolbar, eventNameTextView, launchButton);
    }
    // The name comes from the id left in place by the failed lookup, e.g. the launch_button id
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
