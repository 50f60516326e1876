/*
 * Binds the country picker's search input and list from the auth_country_selector layout. inflate
 * attaches that layout's views to the given parent and passes the parent to bind. bind finds
 * searchInput and then countryList and returns a binding holding both. A missing view stops the
 * lookup at once and raises a NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.clean.country.R;
import com.syrefen.ui.view.SearchInputView;

/**
 * A {@link ViewBinding} for the country code picker's layout.
 */
public final class CountrySelectorBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final SearchInputView searchInput;

  /**
   * RecyclerView found under R.id.countryList; this binding sets no adapter or layout manager on
   * it.
   */
  @NonNull public final RecyclerView countryList;

  private CountrySelectorBinding(@NonNull View rootView, @NonNull SearchInputView searchInput,
      @NonNull RecyclerView countryList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.countryList = countryList;
  }

  @NonNull
  public static CountrySelectorBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id of the lookup that returned null, which the code below
    // resolves to a name.
    missingId: {
      id = R.id.searchInput;
      SearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.countryList;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      return new CountrySelectorBinding(rootView, searchInput, countryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the root that bind searches, so it is checked before
    // inflating.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.auth_country_selector, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
