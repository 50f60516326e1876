package com.syrefen.country.ui

/**
 * Leaves the country code picker.
 */
interface CountrySelectorRouter {

    fun close()
}
