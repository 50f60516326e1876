/*
 * Binds a scrolling message screen made of an action button, a title, a nested scroll view, a
 * message text and a toolbar, all resolved under one root. bind fails on the first absent ID with
 * a NullPointerException that carries the ID's resource name, so a partly bound instance never
 * exists. inflate merges the layout into the given parent and then binds the parent, making it the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ResourceIds;
import app.ResourceLayouts;

import com.syrefen.toolbar.Toolbar;

public final class ScrollToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final Toolbar toolbar;

  private ScrollToolbarBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull TextView titleView, @NonNull NestedScrollView scrollView,
      @NonNull TextView messageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.messageView = messageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button field is bound from the actionButton ID, and the view must be a Button or a
      // subclass, or the cast inside the lookup fails with ClassCastException.
      id = ResourceIds.actionButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.scrollTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Both text views are found as descendants of rootView, not only inside the scroll view,
      // because the lookup searches the whole tree below the root by ID.
      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.scrollMessage;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScrollToolbarBinding(rootView, button, titleView, scrollView,
          messageView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Earlier children of parent remain, and bind searches them as well, so an existing child
    // carrying one of these IDs could be picked up before the new views.
    inflater.inflate(ResourceLayouts.scrollToolbar, parent);
    return bind(parent);
  }
}
