/*
 * Exposes a primary and a secondary text view that the layout adds to a caller-supplied parent.
 * inflate attaches the views to that parent and binds against it; bind looks up the title and then
 * the subtitle, throwing with the resource name of the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from ViewIds.primaryText; subtitle comes from ViewIds.secondaryText.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private TextPairBinding(@NonNull final View rootView, @NonNull final TextView title,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Stops before inflating, so nothing is added anywhere when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.textPair, parent);
    return TextPairBinding.bind(parent);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.primaryText;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new TextPairBinding(rootView, title, subtitle);
    }
    // Reached only by a break, with id holding the one lookup that failed: primaryText if the
    // title is missing, otherwise secondaryText.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
