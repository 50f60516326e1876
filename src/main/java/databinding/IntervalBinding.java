/*
 * Binds one interval cell from layout interval: two text views for day of week and day of month,
 * plus an indicator view. Callers either inflate through one of the overloads or hand an existing
 * root to bind. Every path checks all three children before the constructor runs, so a returned
 * binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for layout interval: its views, found by id; bind fails with the missing id.
 */
public final class IntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayOfWeekView;

  @NonNull
  public final TextView dayOfMonthView;

  @NonNull
  public final View indicatorView;

  private IntervalBinding(@NonNull LinearLayout rootView, @NonNull TextView dayOfWeekView, @NonNull TextView dayOfMonthView, @NonNull View indicatorView) {
    this.rootView = rootView;
    this.dayOfWeekView = dayOfWeekView;
    this.dayOfMonthView = dayOfMonthView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back and is added with addView only if
    // requested; a null parent combined with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order dayOfWeekView, dayOfMonthView, indicatorView; if only
      // dayOfMonthView is missing, id holds R.id.dayOfMonthView at the break, and that name goes
      // into the message.
      id = R.id.dayOfWeekView;
      TextView dayOfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekView == null) {
        break missingId;
      }

      id = R.id.dayOfMonthView;
      TextView dayOfMonthView = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      // indicatorView is looked up as a plain View, so a view of any class with this id is
      // accepted.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new IntervalBinding((LinearLayout) rootView, dayOfWeekView, dayOfMonthView, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
