package com.syrefen.mediapicker

/**
 * This is true only when this media's mimeType is in MediaPicker.SUPPORTED_MIME_TYPES.
 */
fun MediaPicker.Media.contains(): Boolean {
    return MediaPicker.SUPPORTED_MIME_TYPES.contains(this.mimeType)
}
