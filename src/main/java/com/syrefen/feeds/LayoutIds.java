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
  public static final int eventCard = R.layout.feeds_event_card;
  public static final int eventCardCompact = R.layout.feeds_event_card_compact;
  public static final int feedList = R.layout.feeds_list;
  public static final int feedPager = R.layout.feeds_pager;
  public static final int toolbarFrame = R.layout.feeds_toolbar_frame;

}
