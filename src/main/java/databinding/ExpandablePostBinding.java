/*
 * Collects typed references to every view of one feed post: author header, reply preview, message
 * with its expand toggle, attached image, link preview, and the like and reply actions. inflate
 * builds the post detached, optionally adds it to parent, and passes the inflated view to bind.
 * bind looks up all twenty-three views in field order, then casts the root to ConstraintLayout and
 * returns the binding. The first id it cannot find is turned into a resource name and thrown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for a feed post whose long text folds behind an expand toggle.
 */
public final class ExpandablePostBinding implements ViewBinding {

  /**
   * The inflated layout's top view; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attendeeImage;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final TextView organizerLabel;

  @NonNull
  public final TextView date;

  /**
   * Typed as ImageButton, so the lookup fails with ClassCastException if the layout puts another
   * view class under this id.
   */
  @NonNull
  public final ImageButton deleteButton;

  /**
   * Typed only as View, so any view class under this id is accepted; the same holds for
   * replyOverlay, linkPreviewIndicator and linkPreviewImageOverlay.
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
  public final View replyOverlay;

  @NonNull
  public final TextView message;

  /**
   * A TextView rather than a Button; since Button extends TextView, either class passes the
   * lookup's cast.
   */
  @NonNull
  public final TextView expandButton;

  @NonNull
  public final ImageView attachedImage;

  @NonNull
  public final View linkPreviewIndicator;

  @NonNull
  public final TextView linkPreviewProvider;

  @NonNull
  public final TextView linkPreviewTitle;

  @NonNull
  public final TextView linkPreviewDescription;

  @NonNull
  public final ImageView linkPreviewImage;

  @NonNull
  public final View linkPreviewImageOverlay;

  @NonNull
  public final ImageView linkPreviewPlayButton;

  @NonNull
  public final TextView linkPreviewDurationView;

  /**
   * Declared as TextView, unlike replyButton's ImageButton, so any TextView subclass in the layout
   * passes the lookup.
   */
  @NonNull
  public final TextView likeButton;

  @NonNull
  public final ImageButton replyButton;

  private ExpandablePostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attendeeImage, @NonNull TextView attendeeName, @NonNull TextView organizerLabel, @NonNull TextView date, @NonNull ImageButton deleteButton, @NonNull View replyIndicator, @NonNull TextView replyAuthor, @NonNull TextView replyText, @NonNull ImageView replyImage, @NonNull View replyOverlay, @NonNull TextView message, @NonNull TextView expandButton, @NonNull ImageView attachedImage, @NonNull View linkPreviewIndicator, @NonNull TextView linkPreviewProvider, @NonNull TextView linkPreviewTitle, @NonNull TextView linkPreviewDescription, @NonNull ImageView linkPreviewImage, @NonNull View linkPreviewImageOverlay, @NonNull ImageView linkPreviewPlayButton, @NonNull TextView linkPreviewDurationView, @NonNull TextView likeButton, @NonNull ImageButton replyButton) {
    this.rootView = rootView;
    this.attendeeImage = attendeeImage;
    this.attendeeName = attendeeName;
    this.organizerLabel = organizerLabel;
    this.date = date;
    this.deleteButton = deleteButton;
    this.replyIndicator = replyIndicator;
    this.replyAuthor = replyAuthor;
    this.replyText = replyText;
    this.replyImage = replyImage;
    this.replyOverlay = replyOverlay;
    this.message = message;
    this.expandButton = expandButton;
    this.attachedImage = attachedImage;
    this.linkPreviewIndicator = linkPreviewIndicator;
    this.linkPreviewProvider = linkPreviewProvider;
    this.linkPreviewTitle = linkPreviewTitle;
    this.linkPreviewDescription = linkPreviewDescription;
    this.linkPreviewImage = linkPreviewImage;
    this.linkPreviewImageOverlay = linkPreviewImageOverlay;
    this.linkPreviewPlayButton = linkPreviewPlayButton;
    this.linkPreviewDurationView = linkPreviewDurationView;
    this.likeButton = likeButton;
    this.replyButton = replyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandablePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies layout params for the root;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.feeds_expandable_post, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, even though parent is
    // marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated view itself, not parent, so getRoot returns the post's own root.
    return bind(root);
  }

  /**
   * Every view is required; the first one missing throws, naming its id.
   */
  @NonNull
  public static ExpandablePostBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the view that was absent.
    int id;
    // Breaking out of this block skips the return and lands on the throw; the constructor is
    // reached only when all lookups succeed.
    missingId: {
      id = R.id.attendeeImage;
      // findChildViewById searches below rootView, so an id on the root itself is not found. The
      // assignment casts the result, so a wrong view class throws ClassCastException instead of
      // taking the missing path.
      ImageView attendeeImage = ViewBindings.findChildViewById(rootView, id);
      if (attendeeImage == null) {
        break missingId;
      }

      id = R.id.attendeeName;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.organizerLabel;
      TextView organizerLabel = ViewBindings.findChildViewById(rootView, id);
      if (organizerLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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

      id = R.id.replyOverlay;
      View replyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (replyOverlay == null) {
        break missingId;
      }

      // Example: if the ten lookups above succeed but no view has this id, id is R.id.message at
      // the break, and the thrown message ends with that id's resource name.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.expandButton;
      TextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.attachedImage;
      ImageView attachedImage = ViewBindings.findChildViewById(rootView, id);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.id.linkPreviewIndicator;
      View linkPreviewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewIndicator == null) {
        break missingId;
      }

      id = R.id.linkPreviewProvider;
      TextView linkPreviewProvider = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewProvider == null) {
        break missingId;
      }

      id = R.id.linkPreviewTitle;
      TextView linkPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewTitle == null) {
        break missingId;
      }

      id = R.id.linkPreviewDescription;
      TextView linkPreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewDescription == null) {
        break missingId;
      }

      id = R.id.linkPreviewImage;
      ImageView linkPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewImage == null) {
        break missingId;
      }

      id = R.id.linkPreviewImageOverlay;
      View linkPreviewImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewImageOverlay == null) {
        break missingId;
      }

      id = R.id.linkPreviewPlayButton;
      ImageView linkPreviewPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewPlayButton == null) {
        break missingId;
      }

      id = R.id.linkPreviewDurationView;
      TextView linkPreviewDurationView = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewDurationView == null) {
        break missingId;
      }

      id = R.id.likeButton;
      TextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.replyButton;
      ImageButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a missing child is reported before
      // a root of the wrong class would be.
      return new ExpandablePostBinding((ConstraintLayout) rootView, attendeeImage, attendeeName, organizerLabel, date, deleteButton, replyIndicator, replyAuthor, replyText, replyImage, replyOverlay, message, expandButton, attachedImage, linkPreviewIndicator, linkPreviewProvider, linkPreviewTitle, linkPreviewDescription, linkPreviewImage, linkPreviewImageOverlay, linkPreviewPlayButton, linkPreviewDurationView, likeButton, replyButton);
    }
    // getResourceName yields the id's full name in package:type/entry form. Only that one id is
    // reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
