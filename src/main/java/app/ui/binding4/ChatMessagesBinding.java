/*
 * Binds the eight required views of the chat messages layout, among them the toolbar, the loader
 * and a ChatMessagesView, to final fields. inflate adds the layout to the given parent, and bind
 * then searches from that parent. bind throws on the first missing id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.chats.ui.chat.messages.ChatMessagesView;
import com.syrefen.toolbar.Toolbar;
import com.syrefen.ui.widget.CompletableProgressView;

import res.Ids;
import res.Layouts;

public final class ChatMessagesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout eventHeaderView;

  /**
   * This ImageView is a different class from backgroundView's android.widget.ImageView, hence the
   * fully qualified name; the assignment in bind throws if the view has the other class.
   */
  @NonNull
  public final com.syrefen.ui.widget.ImageView eventIconView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ChatMessagesView messagesView;

  @NonNull
  public final CompletableProgressView loader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter names follow the layout ids while the fields use longer names: picture goes to
   * backgroundView, content to contentView, header to eventHeaderView, image to eventIconView and
   * messages to messagesView.
   */
  private ChatMessagesBinding(@NonNull View rootView, @NonNull ImageView picture,
      @NonNull LinearLayout content, @NonNull LinearLayout header,
      @NonNull com.syrefen.ui.widget.ImageView image, @NonNull TextView subtitle,
      @NonNull ChatMessagesView messages, @NonNull CompletableProgressView loader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundView = picture;
    this.contentView = content;
    this.eventHeaderView = header;
    this.eventIconView = image;
    this.subtitle = subtitle;
    this.messagesView = messages;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before anything is inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout under parent, which is why bind searches parent rather than a returned
    // view.
    inflater.inflate(Layouts.chatMessages, parent);
    return ChatMessagesBinding.bind(parent);
  }

  @NonNull
  public static ChatMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the first is reported, for
      // example picture even if toolbar is also missing.
      id = Ids.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = Ids.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = Ids.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = Ids.image;
      com.syrefen.ui.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Ids.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Ids.messages;
      ChatMessagesView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = Ids.loader;
      CompletableProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ChatMessagesBinding(rootView, picture, content, header, image, subtitle,
          messages, loader, toolbar);
    }
    // The resource name of the first missing id becomes the exception text, and no partial binding
    // is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
