/*
 * Holds typed references to the seven views of the attendee_details layout, so callers need no
 * findViewById calls. inflate adds the layout's views to a given parent and hands that parent to
 * bind. bind looks each id up below the root in a fixed order. It either builds the binding or
 * throws, naming the first id it could not find. The references are final, set once at
 * construction, so they stay tied to the view tree that was bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.syrefen.attendees.ui.details.AttendeeDetailsHeaderView;
import com.syrefen.attendees.ui.pager.common.PagingLoadingView;
import com.syrefen.pager.ViewShifter;

/**
 * Binding for layout attendee_details: its views, found by id; bind fails with the missing id.
 */
public final class AttendeeDetailsBinding implements ViewBinding {
  /**
   * The root is whatever view bind was given; after inflate it is the caller's parent, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AttendeeDetailsHeaderView header;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleView;

  @NonNull
  public final ViewShifter viewShifter;

  @NonNull
  public final PagingLoadingView loadingView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private AttendeeDetailsBinding(@NonNull View rootView, @NonNull AppBarLayout appbarLayout, @NonNull AttendeeDetailsHeaderView header, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitleView, @NonNull ViewShifter viewShifter, @NonNull PagingLoadingView loadingView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.header = header;
    this.toolbar = toolbar;
    this.toolbarTitleView = toolbarTitleView;
    this.viewShifter = viewShifter;
    this.loadingView = loadingView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an exception naming it before inflation starts;
    // with a merge layout there is nothing else to attach the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.attendee_details, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeeDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null and the block is left,
    // id still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing view is reported: if header and
      // toolbar are both absent, the message names header.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.header;
      AttendeeDetailsHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleView;
      TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      id = R.id.viewShifter;
      ViewShifter viewShifter = ViewBindings.findChildViewById(rootView, id);
      if (viewShifter == null) {
        break missingId;
      }

      id = R.id.loadingView;
      PagingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new AttendeeDetailsBinding(rootView, appbarLayout, header, toolbar, toolbarTitleView, viewShifter, loadingView, actionButton);
    }
    // getResourceName turns the numeric id back into its full name, so a missing toolbar gives a
    // string of the form package:id/toolbar, appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
