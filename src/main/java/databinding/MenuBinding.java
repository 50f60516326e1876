/*
 * Holds typed references to seven views of a menu layout so callers reach them without repeated id
 * lookups. inflate adds the layout's views to a parent and hands that parent to bind. bind looks
 * up each required id in a fixed order and builds the instance only when all are found. The fields
 * are final and set once by the private constructor, so an instance only comes from bind, directly
 * or through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Binds the views of layout/streams_menu.xml. */
public final class MenuBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the parent, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView streamIcon;

  @NonNull
  public final TextView streamName;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView streamSelector;

  /**
   * Private, so an instance can only come from bind, which has already checked that each argument
   * is non-null.
   */
  private MenuBinding(@NonNull View rootView, @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageView streamIcon, @NonNull TextView streamName, @NonNull MaterialButton joinButton, @NonNull TextView errorView, @NonNull MaterialButton retryButton, @NonNull TextView streamSelector) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.streamIcon = streamIcon;
    this.streamName = streamName;
    this.joinButton = joinButton;
    this.errorView = errorView;
    this.retryButton = retryButton;
    this.streamSelector = streamSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails at once with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, inflate attaches the new views to it, so bind must search parent
    // rather than a returned child.
    inflater.inflate(R.layout.streams_menu, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, and the first null result breaks out with id still set to that
    // view. For example, if progressIndicator and streamIcon are found but streamName is not, id
    // is R.id.streamName and the later views are never checked.
    int id;
    missingId: {
      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.streamIcon;
      ImageView streamIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamIcon == null) {
        break missingId;
      }

      id = R.id.streamName;
      TextView streamName = ViewBindings.findChildViewById(rootView, id);
      if (streamName == null) {
        break missingId;
      }

      id = R.id.joinButton;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.streamSelector;
      TextView streamSelector = ViewBindings.findChildViewById(rootView, id);
      if (streamSelector == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new MenuBinding(rootView, progressIndicator, streamIcon, streamName, joinButton, errorView, retryButton, streamSelector);
    }
    // getResourceName turns the numeric id into a full name such as package:id/streamName, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
