package com.syrefen.feeds;

import com.syrefen.feeds.R;

/**
 * A collection of ids related to the strings used in the feeds view.
 */
public final class FeedStringIds {

  public static final int attachmentError = R.string.feeds_attachment_error;
  /**
   * Takes the size limit, formatted, as its argument.
   */
  public static final int attachmentTooLarge = R.string.feeds_attachment_too_large;
  public static final int cancelButton = R.string.feeds_cancel;
  public static final int confirmButton = R.string.feeds_confirm_delete;
  public static final int confirmMessage = R.string.feeds_confirm_delete_message;
  public static final int emptyStateText = R.string.feeds_empty;
  public static final int newPostsLabel = R.string.feeds_new_posts;
  public static final int okButton = R.string.feeds_ok;
  public static final int postPremoderated = R.string.feeds_post_premoderated;
  /**
   * Takes the count of new posts as its argument.
   */
  public static final int scrollUpCountFormat = R.string.feeds_scroll_up_count;
  public static final int scrollUpLabel = R.string.feeds_scroll_up;
  public static final int sendNotFound = R.string.feeds_send_not_found;
  public static final int signInButton = R.string.feeds_sign_in;
  public static final int unauthorized_message = R.string.feeds_unauthorized;

}
