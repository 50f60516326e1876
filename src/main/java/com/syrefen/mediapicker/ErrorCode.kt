package com.syrefen.mediapicker

/**
 * The codes that MediaPicker.toErrorCode gives for the picker's errors, one a kind.
 */
object ErrorCode {
    const val MEDIA_UNEXPECTED = 1
    const val MEDIA_PICK_UNAVAILABLE = 2
    const val MEDIA_TAKE_UNAVAILABLE = 3
    const val MEDIA_CROP_UNAVAILABLE = 4
    const val MEDIA_PICK_UNEXPECTED = 5
    const val MEDIA_CROP_UNEXPECTED = 6
    const val MEDIA_CAMERA_PERMISSION = 7
    const val MEDIA_STORAGE_PERMISSION = 8
    const val MEDIA_PICK_UNSUPPORTED = 9
}
