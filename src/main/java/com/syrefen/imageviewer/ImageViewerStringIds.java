package com.syrefen.imageviewer;

/**
 * A collection of resource ids used in the image view.
 */
public final class ImageViewerStringIds {

  /**
   * titleId holds the same value as MediaViewerStringIds.titleId, so both name one resource.
   */
  public static final int titleId = 2132017749;
  public static final int descriptionId = 2132017754;

}
