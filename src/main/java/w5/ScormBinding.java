/*
 * Looks up the scorm layout's toolbar and title, its launch and completed panels with their texts
 * and buttons, and the included progress and error layouts, and holds them together with the root.
 * inflate adds the layout to the parent and binds against it. bind searches the given view.
 * Lookups run in field order, and the first one that finds nothing stops binding and throws with
 * the missing ID's name, so a returned binding has every field set. The two included layouts are
 * found as plain views and handed to their own bindings.
 */
package w5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.polls.databinding.StateErrorBinding;
import app.polls.databinding.StateProgressBinding;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.syrefen.toolbar.Toolbar;

/**
 * Binds the views of the scorm layout.
 */
public final class ScormBinding implements ViewBinding {
  /**
   * Whatever bind was given; after inflate this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout launchView;

  @NonNull
  public final MaterialButton launchButton;

  @NonNull
  public final LinearLayout completedView;

  @NonNull
  public final TextView completedViewTitle;

  @NonNull
  public final TextView completedViewSubtitle;

  @NonNull
  public final MaterialButton viewButton;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * A nested binding built over the view with id progress, not a view itself; the views inside it
   * are reached through it.
   */
  @NonNull
  public final StateProgressBinding progress;

  /**
   * A nested binding built the same way over the view with id error.
   */
  @NonNull
  public final StateErrorBinding error;

  /**
   * Private: built only at the end of bind, once every lookup has succeeded.
   */
  private ScormBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull LinearLayout launchView, @NonNull MaterialButton launchButton, @NonNull LinearLayout completedView, @NonNull TextView completedViewTitle, @NonNull TextView completedViewSubtitle, @NonNull MaterialButton viewButton, @NonNull MaterialButton continueButton, @NonNull StateProgressBinding progress, @NonNull StateErrorBinding error) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.launchView = launchView;
    this.launchButton = launchButton;
    this.completedView = completedView;
    this.completedViewTitle = completedViewTitle;
    this.completedViewSubtitle = completedViewSubtitle;
    this.viewButton = viewButton;
    this.continueButton = continueButton;
    this.progress = progress;
    this.error = error;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked despite the annotation, since Java callers can still pass null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.scorm, parent);
    return bind(parent);
  }

  @NonNull
  public static ScormBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out to the single throw below; the block's own end is never
    // reached, because it finishes in a return.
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

      // The ID names carry a scorm_ prefix that the field names drop, so look fields up by these
      // IDs, not by their names.
      id = R.id.scorm_launch;
      LinearLayout launchView = ViewBindings.findChildViewById(rootView, id);
      if (launchView == null) {
        break missingId;
      }

      id = R.id.scorm_launch_button;
      MaterialButton launchButton = ViewBindings.findChildViewById(rootView, id);
      if (launchButton == null) {
        break missingId;
      }

      id = R.id.scorm_completed;
      LinearLayout completedView = ViewBindings.findChildViewById(rootView, id);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.scorm_completed_title;
      TextView completedViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (completedViewTitle == null) {
        break missingId;
      }

      id = R.id.scorm_completed_subtitle;
      TextView completedViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (completedViewSubtitle == null) {
        break missingId;
      }

      id = R.id.scorm_view_button;
      MaterialButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Unlike the other panel buttons, this ID has no scorm_ prefix, and the layout has to use
      // exactly this name.
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a plain View, since only its id is known here; the nested binding looks up its
      // typed children next.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // A failure inside the nested bind is not routed through missingId, so it leaves this method
      // as whatever that binding throws.
      StateProgressBinding progress = StateProgressBinding.bind(progressView);

      // Looked up last: a layout missing both progress and error reports progress, the first
      // missing ID in order.
      id = R.id.error;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      StateErrorBinding error = StateErrorBinding.bind(errorView);

      return new ScormBinding(rootView, toolbar, title, launchView, launchButton, completedView, completedViewTitle, completedViewSubtitle, viewButton, continueButton, progress, error);
    }
    // id still holds the last value set, the one whose lookup failed; a missing launch button, for
    // example, puts the name of scorm_launch_button in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
