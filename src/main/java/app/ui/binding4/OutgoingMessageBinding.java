/*
 * Holds references to the 24 views of the chat_message_outgoing layout for one outgoing message
 * row. With them, row code can fill the text, reply, link preview, attachment, like and status
 * views without repeated lookups. inflate adds the layout's views into a parent the caller gives
 * and passes that parent to bind. bind looks up each view by id and hands them to the private
 * constructor in one fixed order. The root is therefore the caller's parent, not a view the layout
 * creates, and a missing view ends binding with an exception naming that view's resource.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for an outgoing chat message, inflated into its row view.
 */
public final class OutgoingMessageBinding implements ViewBinding {

  /**
   * The view that was passed to bind. For a binding made by inflate, this is the caller's parent,
   * because the layout's views are added straight into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView replyButton;

  /**
   * Typed only as View, so callers can use only plain View methods on it, such as visibility. The
   * same holds for urlIndicator and status.
   */
  @NonNull
  public final View replyIndicator;

  @NonNull
  public final TextView replyAuthor;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageView replyImage;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final View urlIndicator;

  @NonNull
  public final TextView urlTitle;

  @NonNull
  public final TextView urlDescription;

  @NonNull
  public final TextView urlProvider;

  @NonNull
  public final ImageView urlThumbnail;

  @NonNull
  public final ImageView urlPlay;

  @NonNull
  public final ImageView attachedImage;

  @NonNull
  public final TextView attachedFileName;

  /**
   * A separate indicator from progressBar below, with its own id. The two are never the same view
   * unless the layout gives them one.
   */
  @NonNull
  public final CircularProgressIndicator attachedFileProgress;

  @NonNull
  public final TextView attachedFileStatus;

  @NonNull
  public final ImageButton attachedFileAction;

  /**
   * Typed as TextView rather than a button class, so its content and clicks go through TextView
   * and View methods.
   */
  @NonNull
  public final TextView likeButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ImageView errorView;

  @NonNull
  public final View status;

  /**
   * Called only from bind, after every lookup has returned a view, so no argument is null here.
   * Many parameters share a type, so a swapped argument would still compile. The order must match
   * the call in bind exactly.
   */
  private OutgoingMessageBinding(@NonNull View rootView, @NonNull ConstraintLayout container, @NonNull TextView messageText, @NonNull TextView date, @NonNull ImageView replyButton, @NonNull View replyIndicator, @NonNull TextView replyAuthor, @NonNull TextView replyText, @NonNull ImageView replyImage, @NonNull ImageView deleteButton, @NonNull View urlIndicator, @NonNull TextView urlTitle, @NonNull TextView urlDescription, @NonNull TextView urlProvider, @NonNull ImageView urlThumbnail, @NonNull ImageView urlPlay, @NonNull ImageView attachedImage, @NonNull TextView attachedFileName, @NonNull CircularProgressIndicator attachedFileProgress, @NonNull TextView attachedFileStatus, @NonNull ImageButton attachedFileAction, @NonNull TextView likeButton, @NonNull CircularProgressIndicator progressBar, @NonNull ImageView errorView, @NonNull View status) {
    this.rootView = rootView;
    this.container = container;
    this.messageText = messageText;
    this.date = date;
    this.replyButton = replyButton;
    this.replyIndicator = replyIndicator;
    this.replyAuthor = replyAuthor;
    this.replyText = replyText;
    this.replyImage = replyImage;
    this.deleteButton = deleteButton;
    this.urlIndicator = urlIndicator;
    this.urlTitle = urlTitle;
    this.urlDescription = urlDescription;
    this.urlProvider = urlProvider;
    this.urlThumbnail = urlThumbnail;
    this.urlPlay = urlPlay;
    this.attachedImage = attachedImage;
    this.attachedFileName = attachedFileName;
    this.attachedFileProgress = attachedFileProgress;
    this.attachedFileStatus = attachedFileStatus;
    this.attachedFileAction = attachedFileAction;
    this.likeButton = likeButton;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view given to bind, with no lookup or copy.
    return rootView;
  }

  /**
   * Inflates the layout into parent, which becomes the binding's root.
   */
  @NonNull
  public static OutgoingMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, so a null parent fails here with the message
    // parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its returned view is ignored
    // because bind then searches parent itself.
    inflater.inflate(R.layout.chat_message_outgoing, parent);
    return bind(parent);
  }

  /**
   * Every view is required; the first one missing throws, naming its id.
   */
  @NonNull
  public static OutgoingMessageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out, id still holds the view that was
    // absent.
    int id;
    // This labeled block is the single failure exit. Success returns from inside it, and any break
    // skips past the return to the error lines below.
    missingId: {
      // Lookups run in field order, so if several views are missing, only the first in this order
      // is reported.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.replyButton;
      ImageView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.replyIndicator;
      View replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      id = R.id.replyAuthor;
      TextView replyAuthor = ViewBindings.findChildViewById(rootView, id);
      if (replyAuthor == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.replyImage;
      ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
      if (replyImage == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.urlIndicator;
      View urlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (urlIndicator == null) {
        break missingId;
      }

      id = R.id.urlTitle;
      TextView urlTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlTitle == null) {
        break missingId;
      }

      id = R.id.urlDescription;
      TextView urlDescription = ViewBindings.findChildViewById(rootView, id);
      if (urlDescription == null) {
        break missingId;
      }

      id = R.id.urlProvider;
      TextView urlProvider = ViewBindings.findChildViewById(rootView, id);
      if (urlProvider == null) {
        break missingId;
      }

      id = R.id.urlThumbnail;
      ImageView urlThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (urlThumbnail == null) {
        break missingId;
      }

      id = R.id.urlPlay;
      ImageView urlPlay = ViewBindings.findChildViewById(rootView, id);
      if (urlPlay == null) {
        break missingId;
      }

      id = R.id.attachedImage;
      ImageView attachedImage = ViewBindings.findChildViewById(rootView, id);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.id.attachedFileName;
      TextView attachedFileName = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileName == null) {
        break missingId;
      }

      id = R.id.attachedFileProgress;
      CircularProgressIndicator attachedFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileProgress == null) {
        break missingId;
      }

      id = R.id.attachedFileStatus;
      TextView attachedFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileStatus == null) {
        break missingId;
      }

      id = R.id.attachedFileAction;
      ImageButton attachedFileAction = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileAction == null) {
        break missingId;
      }

      id = R.id.likeButton;
      TextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view, so callers never get a partly filled
      // binding.
      return new OutgoingMessageBinding(rootView, container, messageText, date, replyButton, replyIndicator, replyAuthor, replyText, replyImage, deleteButton, urlIndicator, urlTitle, urlDescription, urlProvider, urlThumbnail, urlPlay, attachedImage, attachedFileName, attachedFileProgress, attachedFileStatus, attachedFileAction, likeButton, progressBar, errorView, status);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if status
    // is the only missing view, the message names status rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends in this NullPointerException. No binding object is returned in that
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
