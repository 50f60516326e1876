package com.syrefen.favorites;

import com.clean.country.R;

/**
 * A collection of ids related to the favorites view.
 */
public final class FavoritesIds {

  /**
   * Identifier for the favorites string id.
   */
  public static final int titleId = R.string.favorites_title;

}
