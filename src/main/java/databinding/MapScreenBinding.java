/*
 * Binds the map screen: a sliding panel layout, a map view, two view stubs, a loading view, an
 * empty-state text and a nested map pin card. inflate adds the map_screen views to the given
 * parent and binds against it, so the parent is the root. bind finds the seven views in a fixed
 * order. The last view is not kept as a plain view but is wrapped by MapPinBinding.bind, so this
 * binding also depends on every view the pin card requires.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syrefen.ui.view.LoadingView;
import databinding.MapPinBinding;

/**
 * Binds the views of the map_screen layout.
 */
public final class MapScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final MapView mapView;

  /**
   * Kept as a ViewStub reference; this class never inflates it.
   */
  @NonNull
  public final ViewStub mapActions;

  @NonNull
  public final ViewStub locationStub;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView emptyView;

  /**
   * A nested binding rather than a view; its root is the view with id map_pin_view.
   */
  @NonNull
  public final MapPinBinding mapPinView;

  private MapScreenBinding(@NonNull View rootView, @NonNull SlidingUpPanelLayout slidingLayout, @NonNull MapView mapView, @NonNull ViewStub mapActions, @NonNull ViewStub locationStub, @NonNull LoadingView loadingView, @NonNull TextView emptyView, @NonNull MapPinBinding mapPinView) {
    this.rootView = rootView;
    this.slidingLayout = slidingLayout;
    this.mapView = mapView;
    this.mapActions = mapActions;
    this.locationStub = locationStub;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.mapPinView = mapPinView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent, which would otherwise be both the inflation target and the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.map_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.map_sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_actions;
      ViewStub mapActions = ViewBindings.findChildViewById(rootView, id);
      if (mapActions == null) {
        break missingId;
      }

      id = R.id.map_location_stub;
      ViewStub locationStub = ViewBindings.findChildViewById(rootView, id);
      if (locationStub == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.map_pin_view;
      // Looked up as a plain View because only MapPinBinding.bind knows its inner structure.
      View mapPinViewView = ViewBindings.findChildViewById(rootView, id);
      if (mapPinViewView == null) {
        break missingId;
      }
      // If the pin view lacks one of its own children, MapPinBinding.bind throws with that child's
      // id; this is not a break, so the exception passes straight out of this method and names the
      // pin's child, not map_pin_view.
      MapPinBinding mapPinView = MapPinBinding.bind(mapPinViewView);

      return new MapScreenBinding(rootView, slidingLayout, mapView, mapActions, locationStub, loadingView, emptyView, mapPinView);
    }
    // Reached only by a break, so the id named is one of the seven top-level ids, such as
    // R.id.emptyView when the five views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
