/*
 * Holds the advertisement row's root LinearLayout and its two text views, prefix and companyName.
 * inflate inflates without attaching, adds the root to parent itself when attachToParent is true,
 * and hands the root to bind. bind looks up prefix, then companyName. It throws a
 * NullPointerException naming the first id it cannot find.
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
 * Binding of the advertisement row of the event list.
 */
public final class AdvertisementItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView prefix;

  @NonNull
  public final android.widget.TextView companyName;

  private AdvertisementItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView prefix, @NonNull android.widget.TextView companyName) {
    this.rootView = rootView;
    this.prefix = prefix;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false, the result is the layout's own root, which bind casts to LinearLayout; parent
    // only lends its layout parameters.
    View root = inflater.inflate(R.layout.advertisement_item, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; the one-argument inflate passes a null parent and
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view. For example, with prefix found
    // and companyName missing, the message names companyName.
    missingId: {
      id = R.id.prefix;
      android.widget.TextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.companyName;
      android.widget.TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a LinearLayout.
      return new AdvertisementItemBinding((android.widget.LinearLayout) rootView, prefix, companyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
