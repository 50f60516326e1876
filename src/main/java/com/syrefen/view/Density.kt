package com.syrefen.view

/**
 * The screen density buckets that event images come in.
 */
enum class Density {
    MDPI,
    HDPI,
    XHDPI,
    XXHDPI,
    XXXHDPI
}
