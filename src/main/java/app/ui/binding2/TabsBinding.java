/*
 * Binds a logo image, a TabLayout and a title text that the layout places into a caller-supplied
 * parent. inflate requires that parent, attaches the views to it and binds against it; bind finds
 * the three children in order and throws naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.widget.ImageView;
import com.google.android.material.tabs.TabLayout;

import res.LayoutIds;
import res.ViewIds;

public final class TabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the ImageView class from the imported widget package, not android.widget.ImageView,
   * and filled from ViewIds.logo.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from ViewIds.text.
   */
  @NonNull
  public final TextView titleView;

  private TabsBinding(@NonNull final View rootView, @NonNull final ImageView imageView,
      @NonNull final TabLayout tabLayout, @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.tabs, parent);
    // getRoot on the result returns the same object the caller passed as parent.
    return TabsBinding.bind(parent);
  }

  @NonNull
  public static TabsBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the logo is present but nothing is found under ViewIds.tabs, the block is left with id at
    // ViewIds.tabs and the title is never searched.
    missingId: {
      id = ViewIds.logo;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.tabs;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.text;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TabsBinding(rootView, imageView, tabLayout, titleView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
