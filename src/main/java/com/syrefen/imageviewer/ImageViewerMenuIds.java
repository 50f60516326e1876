package com.syrefen.imageviewer;

/**
 * A collection of resource ids used in the image view.
 */
public final class ImageViewerMenuIds {

  /**
   * A literal value, not an R reference, so it never changes with resources.
   */
  public static final int menuId = 2131689480;

}
