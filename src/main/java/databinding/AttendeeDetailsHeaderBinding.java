/*
 * Gives typed access to the four views of the attendee_details_header layout: a photo, a name, an
 * options button and a tab strip. inflate attaches the layout's views to the caller's parent and
 * binds against that parent. bind can also be used alone on a tree that already contains these
 * ids, and it fails fast with the first absent id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout attendee_details_header: its views, found by id; bind fails with the missing id.
 */
public final class AttendeeDetailsHeaderBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, so getRoot returns a view the caller already
   * owned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final FloatingActionButton optionsButton;

  @NonNull
  public final TabLayout tabLayout;

  private AttendeeDetailsHeaderBinding(@NonNull View rootView, @NonNull ImageView photoView, @NonNull TextView nameView, @NonNull FloatingActionButton optionsButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.nameView = nameView;
    this.optionsButton = optionsButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the merged views have no other place to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.attendee_details_header, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeeDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order photoView, nameView, optionsButton, tabLayout; if several are missing
      // only the earliest is named.
      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      FloatingActionButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new AttendeeDetailsHeaderBinding(rootView, photoView, nameView, optionsButton, tabLayout);
    }
    // Reached only through a break, with id left at the failed lookup; for example, a layout
    // without optionsButton yields a message ending in id/optionsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
