/*
 * Wraps the attendee_meeting layout: a meeting list, a loading container, a shimmer view and an
 * empty-state view. inflate attaches the merged views to the caller's parent and binds that
 * parent. bind finds each view by id below the root. It either returns a fully populated binding
 * or throws, naming the first id not found. All four view fields are final and set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.attendees.ui.details.meetings.ShimmerLayout;
import com.syrefen.ui.view.UnavailableDataView;

/**
 * Binding for layout attendee_meeting: its views, found by id; bind fails with the missing id.
 */
public final class AttendeeMeetingBinding implements ViewBinding {
  /**
   * Points to the view bind received; with inflate that is the parent, since the layout adds no
   * root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView meetingView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final UnavailableDataView emptyView;

  private AttendeeMeetingBinding(@NonNull View rootView, @NonNull RecyclerView meetingView, @NonNull FrameLayout loadingView, @NonNull ShimmerLayout shimmer, @NonNull UnavailableDataView emptyView) {
    this.rootView = rootView;
    this.meetingView = meetingView;
    this.loadingView = loadingView;
    this.shimmer = shimmer;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeMeetingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null one is refused here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views are attached to parent, which becomes the root.
    inflater.inflate(R.layout.attendee_meeting, parent);
    return bind(parent);
  }

  @NonNull
  public static AttendeeMeetingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit path to the error below.
    missingId: {
      id = R.id.meetingView;
      RecyclerView meetingView = ViewBindings.findChildViewById(rootView, id);
      if (meetingView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      UnavailableDataView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new AttendeeMeetingBinding(rootView, meetingView, loadingView, shimmer, emptyView);
    }
    // Example: if shimmer is absent, meetingView and loadingView succeed, id is R.id.shimmer at
    // the break, and the message names id/shimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
