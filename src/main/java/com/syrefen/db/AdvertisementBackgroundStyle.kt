package com.syrefen.db

/**
 * How an advertisement's background is drawn; the server sends the ordinal.
 */
enum class AdvertisementBackgroundStyle {
    GRADIENT,
    IMAGE
}
