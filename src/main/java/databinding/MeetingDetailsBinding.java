/*
 * Holds typed references to the views of the meeting_details merge layout, found beneath a host
 * view. inflate adds the layout's children to the given parent and passes that parent to bind.
 * bind looks up each required id in turn and wraps the attendees, date, time and location
 * containers in their own row bindings. It then either returns an instance whose final fields
 * never change, or throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.syrefen.meetings.ui.common.LoadingIndicatorView;
import com.syrefen.ui.view.ErrorView;

/**
 * Binding for layout meeting_details: its views, found by id; bind fails with the missing id.
 */
public final class MeetingDetailsBinding implements ViewBinding {
  /**
   * Not a view from the layout: with a merge layout this is whatever view was passed to bind,
   * which is the parent when the call came through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView attendeeAvatarView;

  @NonNull
  public final TextView attendeeNameView;

  /**
   * Wraps the container found under the attendeesRow id; timeRow reuses the same row binding type,
   * so both containers must have LinearLayout roots.
   */
  @NonNull
  public final MeetingDetailsRowBinding attendeesRow;

  @NonNull
  public final EditText themeInputView;

  @NonNull
  public final LinearLayout hintsSection;

  @NonNull
  public final TextView hintsLabel;

  @NonNull
  public final LinearLayout hintsContainer;

  @NonNull
  public final LoadingIndicatorView hintPopup;

  @NonNull
  public final MeetingDetailsDateRowBinding dateRow;

  @NonNull
  public final MeetingDetailsRowBinding timeRow;

  @NonNull
  public final MeetingDetailsLocationRowBinding locationRow;

  @NonNull
  public final TextView footer;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextView successView;

  @NonNull
  public final LinearLayout saveBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private, so instances come only from bind, which supplies each argument after checking it is
   * non-null.
   */
  private MeetingDetailsBinding(@NonNull View rootView, @NonNull ScrollView scrollView, @NonNull ImageView attendeeAvatarView, @NonNull TextView attendeeNameView, @NonNull MeetingDetailsRowBinding attendeesRow, @NonNull EditText themeInputView, @NonNull LinearLayout hintsSection, @NonNull TextView hintsLabel, @NonNull LinearLayout hintsContainer, @NonNull LoadingIndicatorView hintPopup, @NonNull MeetingDetailsDateRowBinding dateRow, @NonNull MeetingDetailsRowBinding timeRow, @NonNull MeetingDetailsLocationRowBinding locationRow, @NonNull TextView footer, @NonNull FrameLayout loadingContainer, @NonNull ProgressBar progressIndicator, @NonNull ErrorView errorView, @NonNull TextView successView, @NonNull LinearLayout saveBar, @NonNull MaterialButton actionButton, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.attendeeAvatarView = attendeeAvatarView;
    this.attendeeNameView = attendeeNameView;
    this.attendeesRow = attendeesRow;
    this.themeInputView = themeInputView;
    this.hintsSection = hintsSection;
    this.hintsLabel = hintsLabel;
    this.hintsContainer = hintsContainer;
    this.hintPopup = hintPopup;
    this.dateRow = dateRow;
    this.timeRow = timeRow;
    this.locationRow = locationRow;
    this.footer = footer;
    this.loadingContainer = loadingContainer;
    this.progressIndicator = progressIndicator;
    this.errorView = errorView;
    this.successView = successView;
    this.saveBar = saveBar;
    this.actionButton = actionButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the host passed to bind, so after inflate this is the parent argument rather than a
    // view declared in meeting_details.
    return rootView;
  }

  @NonNull
  public static MeetingDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a root, so a null parent is rejected here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.meeting_details, parent);
    // bind searches under parent, so a required view missing from the inflated layout throws from
    // bind after the children have already been added to parent.
    return bind(parent);
  }

  @NonNull
  public static MeetingDetailsBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, when a lookup fails and control leaves the labeled
    // block, it still holds the id that was not found.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.scrollView;
      // findChildViewById returns null when no matching view is found; a view of another class
      // carrying this id instead fails with ClassCastException at this assignment, not with the
      // missing-id message.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.attendeeAvatarView;
      ImageView attendeeAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatarView == null) {
        break missingId;
      }

      id = R.id.attendeeNameView;
      TextView attendeeNameView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeNameView == null) {
        break missingId;
      }

      id = R.id.attendeesRow;
      View attendeesRowView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesRowView == null) {
        break missingId;
      }
      // The row binding is built as soon as its container is found; MeetingDetailsRowBinding.bind
      // casts the container to LinearLayout, so any other root type throws ClassCastException
      // here.
      MeetingDetailsRowBinding attendeesRow = MeetingDetailsRowBinding.bind(attendeesRowView);

      id = R.id.themeInputView;
      EditText themeInputView = ViewBindings.findChildViewById(rootView, id);
      if (themeInputView == null) {
        break missingId;
      }

      id = R.id.hintsSection;
      LinearLayout hintsSection = ViewBindings.findChildViewById(rootView, id);
      if (hintsSection == null) {
        break missingId;
      }

      id = R.id.hintsLabel;
      TextView hintsLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintsLabel == null) {
        break missingId;
      }

      id = R.id.hintsContainer;
      LinearLayout hintsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintsContainer == null) {
        break missingId;
      }

      id = R.id.hintPopup;
      LoadingIndicatorView hintPopup = ViewBindings.findChildViewById(rootView, id);
      if (hintPopup == null) {
        break missingId;
      }

      id = R.id.dateRow;
      View dateRowView = ViewBindings.findChildViewById(rootView, id);
      if (dateRowView == null) {
        break missingId;
      }
      // The nested bind runs its own lookups; if dateIcon or dateText is absent it throws its own
      // NullPointerException, which leaves this method without reaching the error path below.
      MeetingDetailsDateRowBinding dateRow = MeetingDetailsDateRowBinding.bind(dateRowView);

      id = R.id.timeRow;
      View timeRowView = ViewBindings.findChildViewById(rootView, id);
      if (timeRowView == null) {
        break missingId;
      }
      MeetingDetailsRowBinding timeRow = MeetingDetailsRowBinding.bind(timeRowView);

      id = R.id.locationRow;
      View locationRowView = ViewBindings.findChildViewById(rootView, id);
      if (locationRowView == null) {
        break missingId;
      }
      MeetingDetailsLocationRowBinding locationRow = MeetingDetailsLocationRowBinding.bind(locationRowView);

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.successView;
      TextView successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.saveBar;
      LinearLayout saveBar = ViewBindings.findChildViewById(rootView, id);
      if (saveBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after all twenty lookups found their views.
      return new MeetingDetailsBinding(rootView, scrollView, attendeeAvatarView, attendeeNameView, attendeesRow, themeInputView, hintsSection, hintsLabel, hintsContainer, hintPopup, dateRow, timeRow, locationRow, footer, loadingContainer, progressIndicator, errorView, successView, saveBar, actionButton, saveButton);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry; for example,
    // if every view up to hintsLabel was found but hintsContainer was not, id still holds
    // R.id.hintsContainer and the message ends in id/hintsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
