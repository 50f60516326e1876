/*
 * Binds the start and end WheelPicker views of layout interval_picker. The layout's views are
 * inflated directly into a required parent, which then serves as the bind root, so getRoot returns
 * that parent. bind can also be called on any existing view that contains both wheels.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aigestudio.wheelpicker.WheelPicker;
import com.clean.country.R;

/**
 * Binding for layout interval_picker: its views, found by id; bind fails with the missing id.
 */
public final class IntervalPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WheelPicker startWheel;

  @NonNull
  public final WheelPicker endWheel;

  private IntervalPickerBinding(@NonNull View rootView, @NonNull WheelPicker startWheel, @NonNull WheelPicker endWheel) {
    this.rootView = rootView;
    this.startWheel = startWheel;
    this.endWheel = endWheel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalPickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, naming the parameter, instead of inflating with nowhere to
    // place the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.interval_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static IntervalPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // startWheel is checked before endWheel, so when both are absent the message names
      // startWheel.
      id = R.id.startWheel;
      WheelPicker startWheel = ViewBindings.findChildViewById(rootView, id);
      if (startWheel == null) {
        break missingId;
      }

      id = R.id.endWheel;
      WheelPicker endWheel = ViewBindings.findChildViewById(rootView, id);
      if (endWheel == null) {
        break missingId;
      }

      // No cast is made here: any View can act as the root, which matches the View-typed field.
      return new IntervalPickerBinding(rootView, startWheel, endWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
