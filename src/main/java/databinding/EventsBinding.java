/*
 * Gives typed access to the event list layout's views. inflate adds the layout's views straight
 * into the caller's parent and hands that parent to bind. bind finds each required view among the
 * parent's descendants and builds the binding, or throws naming the first view it could not find.
 * The error banner view is wrapped in an EventsErrorBinding, whose own bind also checks for its
 * text view.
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
 * Binding of the event list screen: the collapsing bar with the logo, search and refresh buttons, the list and its error banner.
 */
public final class EventsBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the caller's parent, not a view created from the
   * layout.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final android.widget.ImageView logoView;

  @NonNull
  public final android.widget.Button searchButton;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView refreshButton;

  @NonNull
  public final android.widget.FrameLayout contentView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView eventRecyclerView;

  @NonNull
  public final EventsErrorBinding errorView;

  private EventsBinding(@NonNull ViewGroup rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, @NonNull android.widget.ImageView logoView, @NonNull android.widget.Button searchButton, @NonNull com.airbnb.lottie.LottieAnimationView refreshButton, @NonNull android.widget.FrameLayout contentView, @NonNull androidx.recyclerview.widget.RecyclerView eventRecyclerView, @NonNull EventsErrorBinding errorView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.logoView = logoView;
    this.searchButton = searchButton;
    this.refreshButton = refreshButton;
    this.contentView = contentView;
    this.eventRecyclerView = eventRecyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This inflate overload attaches the new views to parent, so parent is what bind searches and
    // returns as root.
    inflater.inflate(R.layout.events, parent);
    return bind(parent);
  }

  @NonNull
  public static EventsBinding bind(@NonNull ViewGroup rootView) {
    // Set before each lookup so that, after a break, id still names the view that was missing.
    int id;
    // A break skips the return and falls to the throw below; the constructor is reached only when
    // every lookup found a view.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's descendants, not the root itself. The assignment
      // casts the result, so a view of another class throws ClassCastException rather than taking
      // the missing path.
      com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.logoView;
      android.widget.ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      android.widget.Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      com.airbnb.lottie.LottieAnimationView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      android.widget.FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.eventRecyclerView;
      androidx.recyclerview.widget.RecyclerView eventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Kept as a plain View because EventsErrorBinding.bind does its own cast and its own
      // errorText lookup; if that inner text is absent, the exception names errorText, not
      // errorView.
      View errorViewView = ViewBindings.findChildViewById(rootView, id);
      if (errorViewView == null) {
        break missingId;
      }
      EventsErrorBinding errorView = EventsErrorBinding.bind(errorViewView);

      return new EventsBinding(rootView, appBarLayout, collapsingToolbarLayout, logoView, searchButton, refreshButton, contentView, eventRecyclerView, errorView);
    }
    // For example, with appBarLayout, collapsingToolbarLayout and logoView found but searchButton
    // absent, id is R.id.searchButton here and the message carries its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
