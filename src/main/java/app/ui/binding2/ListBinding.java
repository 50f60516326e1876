/*
 * Exposes the single RecyclerView of a list layout. inflate attaches the layout to a required
 * parent and binds to that parent; bind looks up the list by id and, with only one lookup, needs
 * no labelled block to track which view was missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  private ListBinding(@NonNull final View rootView, @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    if (parent == null) {
      // A null parent is rejected here since the inflated views are attached to it and it becomes
      // the root.
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.list, parent);
    return ListBinding.bind(parent);
  }

  @NonNull
  public static ListBinding bind(@NonNull final View rootView) {
    final int id = ViewIds.list;
    final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      // getResourceName turns the numeric id into its package:type/name form for the message.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ListBinding(rootView, list);
  }
}
