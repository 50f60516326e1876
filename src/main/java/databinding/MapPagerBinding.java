/*
 * Binds a tabbed map pager: a toolbar, tabs, a view pager and an empty-state text. inflate puts
 * the layout into the given parent and binds against that parent, so the parent is the root. bind
 * checks the four ids in order and throws naming the first one absent. This class only holds the
 * tab layout and the pager and does not link them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.tabs.TabLayout;
import com.syrefen.toolbar.Toolbar;
import com.syrefen.widget.ViewPager;

/**
 * Binds the views of the map_pager layout.
 */
public final class MapPagerBinding implements ViewBinding {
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

  /**
   * Called only from bind, once all four lookups succeed.
   */
  private MapPagerBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView emptyView) {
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
  public static MapPagerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails immediately with the argument's name, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.map_pager, parent);
    return bind(parent);
  }

  @NonNull
  public static MapPagerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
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

      // Passes rootView unchanged; on the inflate path that is the parent, whose children now
      // include the merged views.
      return new MapPagerBinding(rootView, toolbar, tabLayout, viewPager, emptyView);
    }
    // Only reached by a break; for instance, a missing viewPager leaves id at R.id.viewPager after
    // toolbar and tabLayout resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
