/*
 * Inflates or binds the content_state_empty layout, keeping its LinearLayout root, the message
 * text, the refresh text and the refresh button. inflate always passes false to the inflater,
 * attaches by hand when asked and then calls bind. bind finds the three children in order and
 * throws, naming the first absent one.
 */
package app.polls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the empty state of the content screens: a message and a refresh button.
 */
public final class StateEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final MaterialButton refreshButton;

  /**
   * Only bind reaches this constructor, so none of the four fields is ever null.
   */
  private StateEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView refreshText, @NonNull MaterialButton refreshButton) {
    this.rootView = rootView;
    this.message = message;
    this.refreshText = refreshText;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateEmptyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root of content_state_empty must be a LinearLayout for the cast in bind to pass.
    View root = inflater.inflate(R.layout.content_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateEmptyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's children, so the root's own id is never matched.
      id = R.id.state_empty_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.state_empty_refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.state_empty_refresh_button;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new StateEmptyBinding((LinearLayout) rootView, message, refreshText, refreshButton);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
