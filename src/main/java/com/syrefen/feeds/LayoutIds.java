package com.syrefen.feeds;

import com.syrefen.feeds.R;

/**
 * A collection of ids related to the layouts used in the feeds view.
 */
public final class LayoutIds {

  /**
   * The custom view of a posts tab.
   */
  public static final int postsTab = R.layout.feeds_posts_tab;

}
