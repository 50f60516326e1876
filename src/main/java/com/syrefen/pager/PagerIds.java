/*
 * Declares one fixed public int constant, named as the pager id, for use by name.
 */
package com.syrefen.pager;

/** @noinspection unused*/
public final class PagerIds {
  public static final int PAGER_ID = 2131165337;
}
