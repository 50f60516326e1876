package com.syrefen.web;

/**
 * Strings of the web screen's JavaScript dialogs.
 */
public final class WebStrings {

  public static final int alertPositiveButton = R.string.ok;
}
