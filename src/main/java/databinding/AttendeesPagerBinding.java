/*
 * Binds the attendees_pager layout, made of a toolbar, a tab strip, a pager and an empty-state
 * text. inflate places the layout's views in the given parent and passes that parent to bind. bind
 * looks up the four ids below that parent in order. It builds the binding only if all are present;
 * otherwise it throws with the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.tabs.TabLayout;
import com.syrefen.widget.ViewPager;

/**
 * Binding for layout attendees_pager: its views, found by id; bind fails with the missing id.
 */
public final class AttendeesPagerBinding implements ViewBinding {
  /**
   * Not part of the layout itself: it is the view bind was called with, which is the parent when
   * inflate is used.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView emptyView;

  private AttendeesPagerBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesPagerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null before inflation, since merged views must be attached to a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.attendees_pager, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeesPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order fixes which id is reported when several are missing: toolbar, then tabLayout,
      // viewPager, emptyView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new AttendeesPagerBinding(rootView, toolbar, tabLayout, viewPager, emptyView);
    }
    // Turns the numeric id left by the break back into its resource name, for example one ending
    // in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
