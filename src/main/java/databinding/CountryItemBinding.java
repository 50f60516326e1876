/*
 * Wraps one row of the country picker, the auth_country_item layout, exposing its icon, name and
 * code views. inflate attaches the row's views to the parent passed in and binds that parent, so
 * getRoot returns that parent rather than a separately created view. bind resolves countryIcon,
 * countryName and countryCode in that order and throws on the first one missing.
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

/**
 * A {@link ViewBinding} for one row of the country code picker.
 */
public final class CountryItemBinding implements ViewBinding {

  /**
   * The view the lookups ran against; when created through inflate this is the parent given to it.
   */
  @NonNull private final View rootView;

  @NonNull public final ImageView countryIcon;

  @NonNull public final TextView countryName;

  @NonNull public final TextView countryCode;

  private CountryItemBinding(@NonNull View rootView, @NonNull ImageView countryIcon,
      @NonNull TextView countryName, @NonNull TextView countryCode) {
    this.rootView = rootView;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
    this.countryCode = countryCode;
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps straight to the error after it and skips the constructor call,
    // with id left at the view that was not found.
    missingId: {
      id = R.id.countryIcon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      return new CountryItemBinding(rootView, countryIcon, countryName, countryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so that a missing parent is reported by name; parent is also the
    // view bind searches.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.auth_country_item, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
