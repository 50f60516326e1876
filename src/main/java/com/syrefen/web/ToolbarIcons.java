package com.syrefen.web;

import com.clean.country.R;

/**
 * Icons of the web toolbar's start button, one for each view mode.
 */
public final class ToolbarIcons {

  public static final int close = R.drawable.img_ic_cross;
  public static final int menu = R.drawable.img_ic_hamburger;
  public static final int back = R.drawable.img_ic_nav_back;
}
