/*
 * Holds the container view and the accept and decline buttons of the chat_invitation layout,
 * looked up by id once so callers reach them as plain fields. inflate attaches the layout's views
 * to the given parent and then runs bind on that parent, so the parent becomes the binding's root.
 * bind checks the three ids in a fixed order and builds the binding only when all of them are
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the invitation panel of a direct chat, inflated into its view.
 */
public final class ChatInvitationBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final MaterialButton decline;

  private ChatInvitationBinding(@NonNull View rootView, @NonNull View container, @NonNull MaterialButton accept, @NonNull MaterialButton decline) {
    this.rootView = rootView;
    this.container = container;
    this.accept = accept;
    this.decline = decline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent, which becomes the binding's root.
   */
  @NonNull
  public static ChatInvitationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating so that a missing parent is reported by name before any inflation
    // happens; parent is both the attach target and the view bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_invitation, parent);
    return bind(parent);
  }

  /**
   * Every view is required; the first one missing throws, naming its id.
   */
  @NonNull
  public static ChatInvitationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so a break out of this block leaves it naming the
    // view that was not found.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      MaterialButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      return new ChatInvitationBinding(rootView, container, accept, decline);
    }
    // Only a break reaches this point, skipping the return; getResourceName turns the numeric id
    // into a resource name such as package:id/accept for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
