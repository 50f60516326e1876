/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.syrefen.imageviewer;

public final class ImageViewerConstants {
}
