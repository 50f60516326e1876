/*
 * Binds five views of the meeting_item merge layout beneath a host view, which is the parent when
 * created through inflate. inflate appends the layout's children to that parent and delegates to
 * bind. bind checks each required id in declaration order and throws with the name of the first
 * one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.meetings.ui.list.MeetingAttendeeInfoView;

/**
 * Binding for layout meeting_item: its views, found by id; bind fails with the missing id.
 */
public final class MeetingItemBinding implements ViewBinding {
  /**
   * Host view rather than a layout element, since a merge layout has no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView attendeeAvatarView;

  /**
   * Typed as plain View, so a view of any class with this id passes; the same holds for
   * unseenIndicatorView.
   */
  @NonNull
  public final View attendeeAuthIndicatorView;

  @NonNull
  public final View unseenIndicatorView;

  @NonNull
  public final MeetingAttendeeInfoView meetingInfoView;

  @NonNull
  public final ImageView meetingStatusIcon;

  private MeetingItemBinding(@NonNull View rootView, @NonNull ImageView attendeeAvatarView, @NonNull View attendeeAuthIndicatorView, @NonNull View unseenIndicatorView, @NonNull MeetingAttendeeInfoView meetingInfoView, @NonNull ImageView meetingStatusIcon) {
    this.rootView = rootView;
    this.attendeeAvatarView = attendeeAvatarView;
    this.attendeeAuthIndicatorView = attendeeAuthIndicatorView;
    this.unseenIndicatorView = unseenIndicatorView;
    this.meetingInfoView = meetingInfoView;
    this.meetingStatusIcon = meetingStatusIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge inflation needs a root, so null is rejected before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.meeting_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MeetingItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to the view that was missing.
    missingId: {
      id = R.id.attendeeAvatarView;
      ImageView attendeeAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatarView == null) {
        break missingId;
      }

      id = R.id.attendeeAuthIndicatorView;
      View attendeeAuthIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAuthIndicatorView == null) {
        break missingId;
      }

      id = R.id.unseenIndicatorView;
      View unseenIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (unseenIndicatorView == null) {
        break missingId;
      }

      id = R.id.meetingInfoView;
      // A view with this id whose class is not MeetingAttendeeInfoView fails with
      // ClassCastException at this assignment rather than with the missing-id message.
      MeetingAttendeeInfoView meetingInfoView = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoView == null) {
        break missingId;
      }

      id = R.id.meetingStatusIcon;
      ImageView meetingStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusIcon == null) {
        break missingId;
      }

      return new MeetingItemBinding(rootView, attendeeAvatarView, attendeeAuthIndicatorView, unseenIndicatorView, meetingInfoView, meetingStatusIcon);
    }
    // For example, if only meetingStatusIcon is absent, the four earlier lookups succeed, id is
    // left at R.id.meetingStatusIcon, and the message ends in id/meetingStatusIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
