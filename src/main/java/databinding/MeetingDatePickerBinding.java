/*
 * Binds a date and time picker made of an image view and two wheel pickers, one for days and one
 * for times. inflate adds the layout's views to the given parent and binds against it, making the
 * parent the root. bind finds the three ids in order and throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aigestudio.wheelpicker.WheelPicker;
import com.clean.country.R;

/**
 * Binding for layout meeting_date_picker: its views, found by id; bind fails with the missing id.
 */
public final class MeetingDatePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final WheelPicker dayPicker;

  @NonNull
  public final WheelPicker timePicker;

  /**
   * Used only by bind, once avatarView, dayPicker and timePicker have all been found.
   */
  private MeetingDatePickerBinding(@NonNull View rootView, @NonNull ImageView avatarView, @NonNull WheelPicker dayPicker, @NonNull WheelPicker timePicker) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dayPicker = dayPicker;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDatePickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, since it also becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.meeting_date_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static MeetingDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // With three lookups, a missing timePicker reaches the error path after the other two
    // succeeded, and id is then R.id.timePicker.
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      WheelPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      WheelPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new MeetingDatePickerBinding(rootView, avatarView, dayPicker, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
