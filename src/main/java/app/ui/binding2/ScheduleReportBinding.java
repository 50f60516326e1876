/*
 * Provides typed access to a favorite button, a speakers view and three text views below a
 * RegularScheduleReportView root. bind resolves the five children in order from an already built
 * root, reports the first missing one by resource name, and casts the root only after every child
 * has been found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.ui.schedule.common.view.SessionFavoriteButton;
import com.syrefen.ui.schedule.common.view.SessionReportSpeakersView;
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleReportView;

import res.ViewIds;

public final class ScheduleReportBinding implements ViewBinding {
  @NonNull
  private final RegularScheduleReportView rootView;

  @NonNull
  public final SessionFavoriteButton favoriteButton;

  /**
   * Filled from the view with id ViewIds.subtitle.
   */
  @NonNull
  public final TextView locationView;

  @NonNull
  public final SessionReportSpeakersView speakers;

  /**
   * Filled from the view with id ViewIds.date.
   */
  @NonNull
  public final TextView tagsView;

  /**
   * Filled from the view with id ViewIds.text, a different view from locationView.
   */
  @NonNull
  public final TextView location;

  private ScheduleReportBinding(@NonNull final RegularScheduleReportView rootView,
      @NonNull final SessionFavoriteButton favoriteButton, @NonNull final TextView locationView,
      @NonNull final SessionReportSpeakersView speakers, @NonNull final TextView tagsView,
      @NonNull final TextView location) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.locationView = locationView;
    this.speakers = speakers;
    this.tagsView = tagsView;
    this.location = location;
  }

  @Override
  @NonNull
  public RegularScheduleReportView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleReportBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups fixes the reported id: a tree with a favorite button and subtitle but
    // no speakers view leaves id at ViewIds.speakers, even if later views are also missing.
    missingId: {
      id = ViewIds.favoriteButton;
      final SessionFavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      final TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = ViewIds.speakers;
      final SessionReportSpeakersView speakers = ViewBindings.findChildViewById(rootView, id);
      if (speakers == null) {
        break missingId;
      }

      id = ViewIds.date;
      final TextView tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = ViewIds.text;
      final TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // Arguments follow the field order, not the id names; swapping the three TextView arguments
      // would still compile but wire the wrong views.
      return new ScheduleReportBinding((RegularScheduleReportView) rootView, favoriteButton,
          locationView, speakers, tagsView, location);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
