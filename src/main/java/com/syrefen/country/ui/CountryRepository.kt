/*
 * Supplies the full country list, a result stream per search query, and stores the chosen country.
 */
package com.syrefen.country.ui

import kotlinx.coroutines.flow.Flow

interface CountryRepository {

    suspend fun loadCountries(): List<CountryItem>

    fun searchCountries(query: String): Flow<List<CountryItem>>

    fun saveSelectedCountry(country: CountryItem)
}
