package com.syrefen.feeds;

/**
 * A collection of ids related to the drawables used in the feeds view.
 */
public final class FeedsDrawableIds {

  /**
   * Identifier for the placeholder drawable id.
   */
  public static final int placeholderId = R.drawable.placeholder_dark;
  /**
   * Identifier for the avatar drawable id.
   */
  public static final int avatarId = R.drawable.avatar_placeholder_light;
  /**
   * Identifier for the empty feeds icon id.
   */
  public static final int emptyIconId = R.drawable.ic_closable_list_empty;

}
