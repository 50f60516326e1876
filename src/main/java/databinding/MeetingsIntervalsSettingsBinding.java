/*
 * Binds the toolbar, day and interval lists, placeholder, confirm button and loading and error
 * views of the meetings_intervals_settings merge layout beneath a host view. inflate appends the
 * layout's children to a required parent and hands that parent to bind. bind resolves ten ids in a
 * fixed order and stops at the first one absent, throwing with its resource name. Otherwise it
 * returns a binding whose final references stay fixed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.syrefen.meetings.ui.common.LoadingIndicatorView;
import com.syrefen.ui.view.ErrorView;

/**
 * Binding for layout meetings_intervals_settings: its views, found by id; bind fails with the missing id.
 */
public final class MeetingsIntervalsSettingsBinding implements ViewBinding {
  /**
   * The host view passed to bind, since a merge layout brings no root of its own; after inflate it
   * is the parent argument.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView daysTitleView;

  @NonNull
  public final RecyclerView daysRecyclerView;

  /**
   * Held as plain View, so whatever view class carries this id is accepted.
   */
  @NonNull
  public final View headerShadowView;

  @NonNull
  public final RecyclerView intervalsRecyclerView;

  @NonNull
  public final TextView placeholderView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final FrameLayout infoLayout;

  /**
   * Typed as LoadingIndicatorView, which MeetingDetailsBinding also uses for hintPopup; a view of
   * another class with this id fails the lookup with ClassCastException.
   */
  @NonNull
  public final LoadingIndicatorView loadingView;

  @NonNull
  public final ErrorView errorView;

  private MeetingsIntervalsSettingsBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView daysTitleView, @NonNull RecyclerView daysRecyclerView, @NonNull View headerShadowView, @NonNull RecyclerView intervalsRecyclerView, @NonNull TextView placeholderView, @NonNull MaterialButton confirmButton, @NonNull FrameLayout infoLayout, @NonNull LoadingIndicatorView loadingView, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.daysTitleView = daysTitleView;
    this.daysRecyclerView = daysRecyclerView;
    this.headerShadowView = headerShadowView;
    this.intervalsRecyclerView = intervalsRecyclerView;
    this.placeholderView = placeholderView;
    this.confirmButton = confirmButton;
    this.infoLayout = infoLayout;
    this.loadingView = loadingView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingsIntervalsSettingsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge inflation requires a root, so null is rejected with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.meetings_intervals_settings, parent);
    // Lookups run under parent after the children are added, so a failing bind leaves those
    // children attached.
    return bind(parent);
  }

  @NonNull
  public static MeetingsIntervalsSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so it names the missing view when control leaves the block
    // below.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The assignment fixes the expected class, so a view with this id that is not this Toolbar
      // type throws ClassCastException instead of the missing-id error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.daysTitleView;
      TextView daysTitleView = ViewBindings.findChildViewById(rootView, id);
      if (daysTitleView == null) {
        break missingId;
      }

      id = R.id.daysRecyclerView;
      // The two lists are looked up separately, and the daysRecyclerView lookup is checked before
      // headerShadowView and intervalsRecyclerView.
      RecyclerView daysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (daysRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerShadowView;
      View headerShadowView = ViewBindings.findChildViewById(rootView, id);
      if (headerShadowView == null) {
        break missingId;
      }

      id = R.id.intervalsRecyclerView;
      RecyclerView intervalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      TextView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      // Reached only when all ten lookups returned views.
      return new MeetingsIntervalsSettingsBinding(rootView, toolbar, daysTitleView, daysRecyclerView, headerShadowView, intervalsRecyclerView, placeholderView, confirmButton, infoLayout, loadingView, errorView);
    }
    // For example, if toolbar through confirmButton are all present but infoLayout is not, id
    // still equals R.id.infoLayout and the message ends in id/infoLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
