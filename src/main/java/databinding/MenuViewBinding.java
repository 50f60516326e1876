/*
 * Finds a RecyclerView and an ImageButton by id inside a given ViewGroup and keeps them, with that
 * group as the binding root. inflate first attaches the layout's views to the parent, then binds
 * the parent.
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
 * Binding of the side menu: the list of its items.
 */
public final class MenuViewBinding implements ViewBinding {
  /**
   * Typed as ViewGroup because bind only accepts one; it is whatever group bind searched.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemsView;

  @NonNull
  public final android.widget.ImageButton settingsButton;

  private MenuViewBinding(@NonNull ViewGroup rootView, @NonNull androidx.recyclerview.widget.RecyclerView itemsView,
      @NonNull android.widget.ImageButton settingsButton) {
    this.rootView = rootView;
    this.itemsView = itemsView;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating into a non-null parent attaches the views there, so parent becomes the root passed
    // to bind.
    inflater.inflate(R.layout.menu_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MenuViewBinding bind(@NonNull ViewGroup rootView) {
    // There are only two lookups. A missing itemsView stops the search before settingsButton is
    // looked up, and id then names itemsView in the exception.
    int id;
    missingId: {
      id = R.id.itemsView;
      androidx.recyclerview.widget.RecyclerView itemsView = ViewBindings.findChildViewById(rootView, id);
      if (itemsView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      android.widget.ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new MenuViewBinding(rootView, itemsView, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
