/*
 * Binds the meeting date selection screen: a toolbar, an info area with loading and error views, a
 * content area with a date picker, a hint made of a background, an icon and a text, two buttons,
 * and a placeholder text. inflate adds the layout's views into the given parent and binds against
 * that parent, so the parent is the root that getRoot returns. bind resolves twelve ids in a fixed
 * order and creates the binding only when every one is present; otherwise it throws naming the
 * first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.syrefen.meetings.ui.common.LoadingIndicatorView;
import com.syrefen.meetings.ui.date.picker.MeetingDatePicker;
import com.syrefen.ui.view.ErrorView;

/**
 * Binding for layout meeting_date_selection: its views, found by id; bind fails with the missing id.
 */
public final class MeetingDateSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The AndroidX AppCompat Toolbar, a different type from the toolbar held by MapPagerBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final LoadingIndicatorView loadingView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MeetingDatePicker calendarView;

  /**
   * Held as a plain View, since bind looks it up without a more specific type.
   */
  @NonNull
  public final View hintBackgroundView;

  @NonNull
  public final ImageView hintIconView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final MaterialButton unavailableDatesButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView placeholderView;

  /**
   * Reached only from bind after all twelve lookups succeed, so none of the fields is null.
   */
  private MeetingDateSelectionBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout infoLayout, @NonNull LoadingIndicatorView loadingView, @NonNull ErrorView errorView, @NonNull LinearLayout contentView, @NonNull MeetingDatePicker calendarView, @NonNull View hintBackgroundView, @NonNull ImageView hintIconView, @NonNull TextView hintView, @NonNull MaterialButton unavailableDatesButton, @NonNull MaterialButton confirmButton, @NonNull TextView placeholderView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.infoLayout = infoLayout;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.contentView = contentView;
    this.calendarView = calendarView;
    this.hintBackgroundView = hintBackgroundView;
    this.hintIconView = hintIconView;
    this.hintView = hintView;
    this.unavailableDatesButton = unavailableDatesButton;
    this.confirmButton = confirmButton;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDateSelectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, as it would be both the inflation target and the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.meeting_date_selection, parent);
    // bind receives parent, not an inflated child, because the merged views have no single root of
    // their own.
    return bind(parent);
  }

  @NonNull
  public static MeetingDateSelectionBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so when one fails the break leaves id set to that view's
    // id.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      FrameLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.calendarView;
      MeetingDatePicker calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.hintBackgroundView;
      // The result is typed as View, so any view carrying this id satisfies the lookup.
      View hintBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (hintBackgroundView == null) {
        break missingId;
      }

      id = R.id.hintIconView;
      ImageView hintIconView = ViewBindings.findChildViewById(rootView, id);
      if (hintIconView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.unavailableDatesButton;
      MaterialButton unavailableDatesButton = ViewBindings.findChildViewById(rootView, id);
      if (unavailableDatesButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      TextView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // rootView is not cast here, so a root of any view type works as long as it contains the
      // twelve ids.
      return new MeetingDateSelectionBinding(rootView, toolbar, infoLayout, loadingView, errorView, contentView, calendarView, hintBackgroundView, hintIconView, hintView, unavailableDatesButton, confirmButton, placeholderView);
    }
    // For example, if the first eight views resolve but hintView is missing, id equals
    // R.id.hintView, and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
