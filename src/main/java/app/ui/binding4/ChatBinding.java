/*
 * Binds the chat layout's sixteen required child views to final typed fields, so callers look each
 * one up only once. inflate attaches the layout to a parent the caller supplies, then passes that
 * parent to bind, which uses it as the root. bind tries each id in a fixed order and either
 * returns a complete binding or throws naming the first id it could not find. Only bind reaches
 * the private constructor.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.chats.ui.chat.messages.invitation.ChatInvitationView;
import com.syrefen.chats.ui.chat.messages.mentions.MentionEditText;
import com.syrefen.ui.view.UnavailableDataView;
import com.syrefen.ui.widget.PickedMediaView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import res.Ids;
import res.Layouts;

public final class ChatBinding implements ViewBinding {
  /**
   * The view bind searched; for an instance made by inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView status;

  @NonNull
  public final View overlay;

  @NonNull
  public final Group group;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MentionEditText input;

  @NonNull
  public final ChatInvitationView invitation;

  /**
   * list and messageList share a type, so only their distinct ids, Ids.list and Ids.messageList,
   * keep each field on the right RecyclerView.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final PickedMediaView media;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final UnavailableDataView unavailable;

  private ChatBinding(@NonNull View rootView, @NonNull TextView status, @NonNull View overlay,
      @NonNull Group group, @NonNull Barrier barrier, @NonNull MentionEditText input,
      @NonNull ChatInvitationView invitation, @NonNull RecyclerView list,
      @NonNull RecyclerView messageList, @NonNull TextView chatTitle,
      @NonNull ImageButton attachButton, @NonNull PickedMediaView media,
      @NonNull CircularProgressIndicator progress, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout container, @NonNull ImageButton sendButton,
      @NonNull UnavailableDataView unavailable) {
    this.rootView = rootView;
    this.status = status;
    this.overlay = overlay;
    this.group = group;
    this.barrier = barrier;
    this.input = input;
    this.invitation = invitation;
    this.list = list;
    this.messageList = messageList;
    this.chatTitle = chatTitle;
    this.attachButton = attachButton;
    this.media = media;
    this.progress = progress;
    this.fab = fab;
    this.container = container;
    this.sendButton = sendButton;
    this.unavailable = unavailable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked despite @NonNull because the parent is both the inflate target and the bind root; a
    // null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the layout to parent, so the views are in
    // place before bind looks for them.
    inflater.inflate(Layouts.chat, parent);
    return ChatBinding.bind(parent);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose lookup came back null.
    int id;
    // Each failed lookup breaks out of this labelled block, while success returns from inside it,
    // so the lines after the block run only when a view is missing.
    missingId: {
      id = Ids.status;
      // findChildViewById returns null when no view below rootView has the id; a view of another
      // type makes the assignment throw ClassCastException.
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = Ids.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = Ids.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = Ids.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.input;
      // Example: if the first four lookups succeed but nothing has Ids.input, the break leaves id
      // equal to Ids.input and the message names input's resource.
      MentionEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = Ids.invitation;
      ChatInvitationView invitation = ViewBindings.findChildViewById(rootView, id);
      if (invitation == null) {
        break missingId;
      }

      id = Ids.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Ids.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = Ids.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = Ids.attachButton;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = Ids.media;
      PickedMediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = Ids.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = Ids.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = Ids.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = Ids.unavailable;
      UnavailableDataView unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      // Several parameters share a type, such as the two RecyclerViews and the two ImageButtons,
      // so this argument order must match the constructor's; a swap would still compile.
      return new ChatBinding(rootView, status, overlay, group, barrier, input, invitation, list,
          messageList, chatTitle, attachButton, media, progress, fab, container, sendButton,
          unavailable);
    }
    // getResourceName turns the numeric id into its full package:type/entry name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
