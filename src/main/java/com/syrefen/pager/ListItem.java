/*
 * Declares three fixed public int constants named as item layouts; the class holds only these
 * values.
 */
package com.syrefen.pager;

/** @noinspection unused*/
public final class ListItem {
  public static final int ITEM_LAYOUT = 2131558737;

  public static final int ITEM_TEXT_LAYOUT = 2131558826;

  public static final int ITEM_ACTION_LAYOUT = 2131558827;
}
