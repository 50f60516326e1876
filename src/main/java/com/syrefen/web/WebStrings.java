package com.syrefen.web;

import com.clean.country.R;

/**
 * Strings of the web screen's JavaScript dialogs.
 */
public final class WebStrings {

  public static final int alertPositiveButton = R.string.ok;
}
