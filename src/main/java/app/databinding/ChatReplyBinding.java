/*
 * Wraps an already inflated reply-preview view and exposes six of its children as typed, non-null
 * fields, so callers avoid repeated lookups. The class has no inflate method: the caller supplies
 * the root, and bind is the only way to get an instance because the constructor is private. bind
 * looks up each child under the root in a fixed order and either returns a fully populated binding
 * or throws, so a partly filled binding never exists.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for the reply preview above the chat input (layout chat_reply, included in the chat layout).
 */
public final class ChatReplyBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View chatMessagesReply;

  @NonNull
  public final View chatMessagesReplyIndicator;

  @NonNull
  public final TextView chatMessagesReplyAuthor;

  @NonNull
  public final TextView chatMessagesReplyMessage;

  @NonNull
  public final ImageView chatMessagesReplyImage;

  @NonNull
  public final ImageButton chatMessagesReplyCloseButton;

  /**
   * Private, so every instance comes from bind and each argument has already passed its null
   * check.
   */
  private ChatReplyBinding(@NonNull View rootView, @NonNull View chatMessagesReply, @NonNull View chatMessagesReplyIndicator, @NonNull TextView chatMessagesReplyAuthor, @NonNull TextView chatMessagesReplyMessage, @NonNull ImageView chatMessagesReplyImage, @NonNull ImageButton chatMessagesReplyCloseButton) {
    this.rootView = rootView;
    this.chatMessagesReply = chatMessagesReply;
    this.chatMessagesReplyIndicator = chatMessagesReplyIndicator;
    this.chatMessagesReplyAuthor = chatMessagesReplyAuthor;
    this.chatMessagesReplyMessage = chatMessagesReplyMessage;
    this.chatMessagesReplyImage = chatMessagesReplyImage;
    this.chatMessagesReplyCloseButton = chatMessagesReplyCloseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, typed as plain View, so bind needs no cast and accepts any
    // root type.
    return rootView;
  }

  /**
   * Every view is required; the first one missing throws, naming its id.
   */
  @NonNull
  public static ChatReplyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the error path below, skipping the return; the block
    // ends in a return, so the code after it runs only after a break. findChildViewById searches
    // only the root's children, so a root that is not a ViewGroup fails at the first lookup.
    missingId: {
      id = R.id.chatMessagesReply;
      View chatMessagesReply = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesReply == null) {
        break missingId;
      }

      id = R.id.chatMessagesReplyIndicator;
      View chatMessagesReplyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesReplyIndicator == null) {
        break missingId;
      }

      id = R.id.chatMessagesReplyAuthor;
      TextView chatMessagesReplyAuthor = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesReplyAuthor == null) {
        break missingId;
      }

      id = R.id.chatMessagesReplyMessage;
      TextView chatMessagesReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesReplyMessage == null) {
        break missingId;
      }

      id = R.id.chatMessagesReplyImage;
      ImageView chatMessagesReplyImage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesReplyImage == null) {
        break missingId;
      }

      id = R.id.chatMessagesReplyCloseButton;
      ImageButton chatMessagesReplyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesReplyCloseButton == null) {
        break missingId;
      }

      return new ChatReplyBinding(rootView, chatMessagesReply, chatMessagesReplyIndicator, chatMessagesReplyAuthor, chatMessagesReplyMessage, chatMessagesReplyImage, chatMessagesReplyCloseButton);
    }
    // getResourceName gives the full package:type/entry name of the id left by the last lookup, so
    // the message names the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
