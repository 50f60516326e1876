/*
 * Binds the event details screen from the details layout: the app bar with its toolbar and title,
 * a background image, date and event rows with an event header view, location and description
 * texts, the buttons panel, a progress bar and the scroll view. inflate attaches the layout's
 * views to the given parent and binds that parent. bind takes a ViewGroup rather than any View.
 * Fourteen ids are resolved in the order the fields are declared. The first missing one ends
 * binding with an exception naming it, and the ids after it are not checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding of the event details screen: toolbar, background image, dates, place, description and the event buttons.
 */
public final class DetailsBinding implements ViewBinding {
  /**
   * Typed as ViewGroup, so getRoot hands callers a container they can add views to.
   */
  @NonNull
  private final ViewGroup rootView;

  /**
   * The AppCompat toolbar type, so the view under R.id.toolbar must be that class or a subclass,
   * or the assignment in bind throws ClassCastException; CoursesViewBinding reads the same id as a
   * different toolbar class.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Looked up under its own id, separately from the toolbar, and required like every other field.
   */
  @NonNull
  public final android.widget.TextView toolbarTitleView;

  @NonNull
  public final android.widget.ImageView background;

  @NonNull
  public final android.widget.LinearLayout dateLayout;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.LinearLayout eventLayout;

  /**
   * The header view type from the details package; the layout must contain it under R.id.eventView
   * or bind fails.
   */
  @NonNull
  public final com.syrefen.multievent.ui.details.EventHeaderView eventView;

  @NonNull
  public final android.widget.TextView locationText;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.LinearLayout buttonsPanel;

  /**
   * Has a different id from buttonsPanel, and both views must be present.
   */
  @NonNull
  public final android.widget.LinearLayout eventButtonsView;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  /**
   * Last lookup in bind, so when several views are missing the earliest of them in this order is
   * the one reported.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  private DetailsBinding(@NonNull ViewGroup rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView toolbarTitleView, @NonNull android.widget.ImageView background, @NonNull android.widget.LinearLayout dateLayout, @NonNull android.widget.TextView dateText, @NonNull android.widget.LinearLayout eventLayout, @NonNull com.syrefen.multievent.ui.details.EventHeaderView eventView, @NonNull android.widget.TextView locationText, @NonNull android.widget.TextView description, @NonNull android.widget.LinearLayout buttonsPanel, @NonNull android.widget.LinearLayout eventButtonsView, @NonNull android.widget.ProgressBar progress, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull androidx.core.widget.NestedScrollView scrollView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitleView = toolbarTitleView;
    this.background = background;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.eventLayout = eventLayout;
    this.eventView = eventView;
    this.locationText = locationText;
    this.description = description;
    this.buttonsPanel = buttonsPanel;
    this.eventButtonsView = eventButtonsView;
    this.progress = progress;
    this.appBarLayout = appBarLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches the layout's views to parent and binds parent, so the caller's parent becomes the
    // root.
    inflater.inflate(R.layout.details, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull ViewGroup rootView) {
    int id;
    // Labeled block: every failed lookup breaks out here with id left at the id just tried,
    // skipping the constructor.
    missingId: {
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleView;
      android.widget.TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      id = R.id.background;
      android.widget.ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      android.widget.LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      android.widget.TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.eventLayout;
      android.widget.LinearLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.eventView;
      com.syrefen.multievent.ui.details.EventHeaderView eventView = ViewBindings.findChildViewById(rootView, id);
      if (eventView == null) {
        break missingId;
      }

      id = R.id.locationText;
      android.widget.TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.description;
      android.widget.TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.buttonsPanel;
      android.widget.LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.eventButtonsView;
      android.widget.LinearLayout eventButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonsView == null) {
        break missingId;
      }

      // R.id.progress also names an included state layout in CoursesViewBinding; here the view
      // under it must be a ProgressBar.
      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      androidx.core.widget.NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded.
      return new DetailsBinding(rootView, toolbar, toolbarTitleView, background, dateLayout, dateText, eventLayout, eventView, locationText, description, buttonsPanel, eventButtonsView, progress, appBarLayout, scrollView);
    }
    // getResourceName gives the package-qualified name, e.g. package:id/scrollView when only the
    // scroll view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
