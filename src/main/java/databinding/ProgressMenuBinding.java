/*
 * Binds an icon, a title and a Material circular progress indicator, each found by id under a root
 * view. inflate attaches the layout to a non-null parent and binds the parent. bind checks icon,
 * title and progress in that order and throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Binds the views of layout/progress_menu.xml. */
public final class ProgressMenuBinding implements ViewBinding {
  /**
   * The view bind searched, which inflate sets to parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Typed as CircularProgressIndicator, so the view with id progress must be of that class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  private ProgressMenuBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static ProgressMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.progress_menu, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static ProgressMenuBinding bind(@NonNull View rootView) {
    int id;
    // For example, if icon is found but title is not, id is R.id.title when the block is left, and
    // progress is never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only if all three lookups returned views.
      return new ProgressMenuBinding(rootView, icon, title, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
