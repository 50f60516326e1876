package com.syrefen.imageviewer;

import com.clean.country.R;

/**
 * A collection of ids related to the image view.
 */
public final class ImageViewerIds {

  /**
   * Identifier for the image viewer layout id.
   */
  public static final int layoutId = R.layout.fragment_imageviewer;

}
