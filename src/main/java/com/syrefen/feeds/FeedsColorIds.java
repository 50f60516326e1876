package com.syrefen.feeds;

/**
 * A collection of ids related to the colors used in the feeds view.
 */
public final class FeedsColorIds {

  /**
   * Identifier for the primary color id.
   */
  public static final int primaryColorId = R.color.texthint_light;
  /**
   * Identifier for the accent color id.
   */
  public static final int accentColorId = R.color.action_content;
  /**
   * Identifier for the text color id.
   */
  public static final int textColorId = R.color.primary_content;
  /**
   * Identifier for the background color id.
   */
  public static final int backgroundColorId = R.color.page_background;

}
