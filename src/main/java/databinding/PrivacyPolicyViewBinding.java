/*
 * Binds a title and a description text view found by id in a ViewGroup, which becomes the root.
 * inflate attaches the layout to the parent first and then binds that parent.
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
 * Binding of the privacy policy text.
 */
public final class PrivacyPolicyViewBinding implements ViewBinding {
  /**
   * Kept as ViewGroup because bind takes one; getRoot returns it with that type.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView descriptionView;

  private PrivacyPolicyViewBinding(@NonNull ViewGroup rootView, @NonNull android.widget.TextView titleView, @NonNull android.widget.TextView descriptionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // inflate with a non-null root attaches the views to parent, so bind searches parent.
    inflater.inflate(R.layout.privacy_policy_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrivacyPolicyViewBinding bind(@NonNull ViewGroup rootView) {
    int id;
    // titleView is checked first, so when both views are missing the message names titleView. When
    // only descriptionView is missing, the message gives its own name.
    missingId: {
      id = R.id.titleView;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      android.widget.TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new PrivacyPolicyViewBinding(rootView, titleView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
