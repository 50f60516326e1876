/*
 * Binds the attendee_info_view layout's list and its loading indicator. inflate merges the layout
 * into the given parent and calls bind on it. bind returns the binding only when both views are
 * found below the root; otherwise it throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout attendee_info_view: its views, found by id; bind fails with the missing id.
 */
public final class AttendeeInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  private AttendeeInfoViewBinding(@NonNull View rootView, @NonNull RecyclerView list, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a clear message instead of failing
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.attendee_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeeInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list is looked up before loading, so if both are absent the error names list.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new AttendeeInfoViewBinding(rootView, list, loading);
    }
    // id still holds the id whose lookup returned null, which getResourceName converts to its
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
