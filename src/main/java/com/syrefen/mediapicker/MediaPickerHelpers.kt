package com.syrefen.mediapicker

// No-op.
fun handle(callback: MediaPicker.Callback) {
}
