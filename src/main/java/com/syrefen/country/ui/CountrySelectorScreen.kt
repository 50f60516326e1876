/*
 * What the presenter needs from the screen: query text, list display, keyboard hiding.
 */
package com.syrefen.country.ui

import kotlinx.coroutines.flow.Flow

interface CountrySelectorScreen {

    val input: Flow<CharSequence>

    fun setCountries(countries: List<CountryItem>)

    fun hideKeyboard()
}
