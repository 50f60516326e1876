package com.syrefen.mediapicker

/**
 * This is true only when this media's mimeType is in MediaPicker.supportedMimeTypes().
 */
fun MediaPicker.Media2.contains(): Boolean {
    return MediaPicker.supportedMimeTypes().contains(this.mimeType)
}
