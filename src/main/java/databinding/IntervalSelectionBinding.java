/*
 * Binds an interval selection screen from layout interval_selection: a toolbar, a content
 * LinearLayout, an IntervalPicker, a save MaterialButton, a state FrameLayout and a StateView. The
 * views are inflated into a caller-given parent that is also the bind root, so all six lookups
 * search under that parent and getRoot returns it. Only bind creates an instance, and only after
 * every lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.syrefen.meetings.ui.common.StateView;
import com.syrefen.meetings.ui.interval.picker.IntervalPicker;

/**
 * Binding for layout interval_selection: its views, found by id; bind fails with the missing id.
 */
public final class IntervalSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final IntervalPicker intervalPicker;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final StateView stateView;

  /**
   * Private; every argument arrives non-null from bind, so the public fields can be read without
   * null checks.
   */
  private IntervalSelectionBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout content, @NonNull IntervalPicker intervalPicker, @NonNull MaterialButton saveButton, @NonNull FrameLayout stateLayout, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.intervalPicker = intervalPicker;
    this.saveButton = saveButton;
    this.stateLayout = stateLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalSelectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused with the parameter name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.interval_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static IntervalSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups run in a fixed order, toolbar first and stateView last; the message names only
      // the first missing view, so once it is restored a later missing view can surface on the
      // next run.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.intervalPicker;
      // findChildViewById's generic result is cast to the declared type on assignment, so a view
      // with this id but of another class throws ClassCastException; the same holds for stateView
      // below.
      IntervalPicker intervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (intervalPicker == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      FrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new IntervalSelectionBinding(rootView, toolbar, content, intervalPicker, saveButton, stateLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
