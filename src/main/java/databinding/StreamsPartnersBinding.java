/*
 * Exposes two parallel groups, each a container, an image and a category text, from the
 * streams_partners layout. inflate puts the layout's views into a caller's parent and binds that
 * parent as the root, while bind on its own works on any root that already holds the views. Six
 * lookups run in order; the first failure skips the rest and raises an exception naming that id,
 * so each public field of a built instance is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/** Binds the views of layout/streams_partners.xml. */
public final class StreamsPartnersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstCategory;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondCategory;

  private StreamsPartnersBinding(@NonNull View rootView, @NonNull LinearLayout firstContainer, @NonNull ImageView firstImage, @NonNull TextView firstCategory, @NonNull LinearLayout secondContainer, @NonNull ImageView secondImage, @NonNull TextView secondCategory) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.firstImage = firstImage;
    this.firstCategory = firstCategory;
    this.secondContainer = secondContainer;
    this.secondImage = secondImage;
    this.secondCategory = secondCategory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static StreamsPartnersBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the name "parent", since without it the inflater has nothing to attach to
    // and bind has no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call because a root is given; the return value is not needed
    // since parent already holds the new views.
    inflater.inflate(R.layout.streams_partners, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static StreamsPartnersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of null checks: each break skips the constructor and
    // lands at the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.firstContainer;
      // findChildViewById searches below rootView, and its generic result is cast to LinearLayout,
      // so a view with this id of another type throws ClassCastException.
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.firstCategory;
      TextView firstCategory = ViewBindings.findChildViewById(rootView, id);
      if (firstCategory == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.secondCategory;
      TextView secondCategory = ViewBindings.findChildViewById(rootView, id);
      if (secondCategory == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new StreamsPartnersBinding(rootView, firstContainer, firstImage, firstCategory, secondContainer, secondImage, secondCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
