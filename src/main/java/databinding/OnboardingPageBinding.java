/*
 * Binds an image and two text views found by id in a ViewGroup, keeping the group as the root.
 * inflate attaches the layout's views to the parent and then binds the parent. bind fails with the
 * first id that has no view, checked in the order image, title, text.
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
 * Binding of a page of the privacy terms pager.
 */
public final class OnboardingPageBinding implements ViewBinding {
  /**
   * The group that bind searched; getRoot returns it as-is.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView text;

  private OnboardingPageBinding(@NonNull ViewGroup rootView, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title, @NonNull android.widget.TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.text = text;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The inflated views join parent, so parent is what bind searches and what getRoot later
    // returns.
    inflater.inflate(R.layout.onboarding_page, parent);
    return bind(parent);
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull ViewGroup rootView) {
    int id;
    missingId: {
      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      android.widget.TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new OnboardingPageBinding(rootView, image, title, text);
    }
    // Reached only through a break. id then holds the id whose lookup returned null, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
