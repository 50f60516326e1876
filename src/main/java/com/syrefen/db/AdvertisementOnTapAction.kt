package com.syrefen.db

/**
 * What tapping an advertisement does; the server sends the ordinal.
 */
enum class AdvertisementOnTapAction {
    DO_NOTHING,
    OPEN_URL
}
