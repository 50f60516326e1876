package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.schedule.tags.button.ScheduleFilterView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.LayoutIds;
import res.ViewIds;

/**
 * Binds the lists, filter, progress indicator and empty view of the schedule tags layout. The root
 * is a plain View, so bind never casts it.
 */
public final class ScheduleTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScheduleFilterView filterView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final CircularProgressIndicator indicator;

  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final View emptyView;

  private ScheduleTagsBinding(@NonNull final View rootView, @NonNull final RecyclerView list,
      @NonNull final ScheduleFilterView filterView, @NonNull final RecyclerView tagList,
      @NonNull final CircularProgressIndicator indicator, @NonNull final RecyclerView gridList,
      @NonNull final View emptyView) {
    this.rootView = rootView;
    this.list = list;
    this.filterView = filterView;
    this.tagList = tagList;
    this.indicator = indicator;
    this.gridList = gridList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required despite the Nullable annotation. The layout is inflated straight into it,
   * and the parent becomes the binding's root. A null parent throws NullPointerException with
   * message "parent" before any inflation.
   */
  @NonNull
  public static ScheduleTagsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument overload attaches the inflated views to it. The
    // return value is not needed because bind searches the parent.
    inflater.inflate(LayoutIds.scheduleTags, parent);
    return ScheduleTagsBinding.bind(parent);
  }

  @NonNull
  public static ScheduleTagsBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The list field uses the scheduleList id.
      id = ViewIds.scheduleList;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.filterView;
      final ScheduleFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = ViewIds.tagList;
      final RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      final CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.gridList;
      final RecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
      if (gridList == null) {
        break missingId;
      }

      id = ViewIds.emptyView;
      final View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // After inflate, rootView here is the parent passed in, not a view taken from the layout.
      return new ScheduleTagsBinding(rootView, list, filterView, tagList, indicator, gridList, emptyView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
