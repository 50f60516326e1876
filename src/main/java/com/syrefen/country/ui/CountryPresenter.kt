/*
 * Contract the selector screen calls for binding, unbinding, selection and closing.
 */
package com.syrefen.country.ui

interface CountryPresenter {

    fun onCountrySelected(country: CountryItem)

    fun bind(view: CountrySelectorScreen)

    fun unbind()

    fun onClose()
}
