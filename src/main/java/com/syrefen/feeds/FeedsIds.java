package com.syrefen.feeds;

/**
 * A collection of ids related to the feeds view.
 */
public final class FeedsIds {

  /**
   * A literal value, not an R reference, so it never changes with resources.
   */
  public static final int layoutId = 2130903041;

}
