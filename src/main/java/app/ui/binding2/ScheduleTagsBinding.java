/*
 * Gives typed access to the parts of a schedule screen: three RecyclerViews, a filter view, a
 * circular progress indicator and a plain view. inflate attaches the layout's views to a required
 * parent and binds against that parent, so getRoot returns the container the caller supplied. bind
 * resolves six children in a fixed order, and the first one absent ends the lookup with an
 * exception naming its resource id.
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

import com.syrefen.ui.schedule.tags.button.ScheduleFilterView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.LayoutIds;
import res.ViewIds;

public final class ScheduleTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Resolved from ViewIds.scheduleList.
   */
  @NonNull
  public final RecyclerView sessionsRecyclerView;

  @NonNull
  public final ScheduleFilterView filterView;

  /**
   * Resolved from ViewIds.tagList.
   */
  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final CircularProgressIndicator progressView;

  /**
   * Resolved from ViewIds.gridList.
   */
  @NonNull
  public final RecyclerView daysRecyclerView;

  /**
   * Resolved from ViewIds.emptyView and typed as plain View, so any view class with that id
   * satisfies the lookup.
   */
  @NonNull
  public final View sessionsShadowView;

  private ScheduleTagsBinding(@NonNull final View rootView, @NonNull final RecyclerView sessionsRecyclerView,
      @NonNull final ScheduleFilterView filterView, @NonNull final RecyclerView locationsRecyclerView,
      @NonNull final CircularProgressIndicator progressView, @NonNull final RecyclerView daysRecyclerView,
      @NonNull final View sessionsShadowView) {
    this.rootView = rootView;
    this.sessionsRecyclerView = sessionsRecyclerView;
    this.filterView = filterView;
    this.locationsRecyclerView = locationsRecyclerView;
    this.progressView = progressView;
    this.daysRecyclerView = daysRecyclerView;
    this.sessionsShadowView = sessionsShadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTagsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated views to that parent,
    // which is why bind is then run on the parent itself.
    inflater.inflate(LayoutIds.scheduleTags, parent);
    return ScheduleTagsBinding.bind(parent);
  }

  @NonNull
  public static ScheduleTagsBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Three lookups expect a RecyclerView under different ids; a view under one of those ids that
    // is not a RecyclerView fails with ClassCastException on assignment rather than reaching the
    // missing-view path.
    missingId: {
      id = ViewIds.scheduleList;
      final RecyclerView sessionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.filterView;
      final ScheduleFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = ViewIds.tagList;
      final RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      final CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.gridList;
      final RecyclerView daysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (daysRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.emptyView;
      final View sessionsShadowView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsShadowView == null) {
        break missingId;
      }

      return new ScheduleTagsBinding(rootView, sessionsRecyclerView, filterView, locationsRecyclerView, progressView, daysRecyclerView, sessionsShadowView);
    }
    // With five views present but none under ViewIds.emptyView, id holds that id here and the
    // message ends with its resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
