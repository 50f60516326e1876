/*
 * Builds the list of phone regions, filters it for search and stores the chosen region in
 * CountryCodeModel. loadCountries emits the built list into a replaying shared flow that
 * searchCountries reads, so a search started before any load waits until a list arrives.
 * saveSelectedCountry copies the picked item's region, dialing code and icon back into
 * CountryCodeModel.
 */
package com.syrefen.country.ui

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.syrefen.country.getCountryIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.countries.CountryCodeModel

class CountrySelectorModel(
  private val context: Context,
  private val countryCodeModel: CountryCodeModel
) : CountryRepository {

  /**
   * With a replay of 1, each new search collector gets the latest loaded list at once, and a later
   * load pushes the new list to active collectors.
   */
  private val countries = MutableSharedFlow<List<CountryItem>>(replay = 1)

  override fun searchCountries(query: String): Flow<List<CountryItem>> {
    return  flow { emit(query.trim()) }.flatMapLatest { search ->
      if (search.isEmpty()) {
        countries
      } else {
        countries.map { data ->
          data.filter {
            val isCountryNameMatch = it.countryName.startsWith(search, ignoreCase = true)
            // The plus sign is removed and the digits may match anywhere in the code, so "+44"
            // keeps code 44 but also 244.
            val isCountryCodeEqual = "${it.countryCode}".contains(search.replace("+", ""))

            isCountryNameMatch || isCountryCodeEqual
          }
        }
      }
    }
  }

  // The saved country (or "RU") comes first, the other regions follow sorted by name.
  override suspend fun loadCountries(): List<CountryItem> {
    return withContext(Dispatchers.Default) {
      val manager = PhoneNumberUtil.getInstance()
      val supportedRegions: Set<String> = manager.supportedRegions
      val countryIso = countryCodeModel.country ?: "RU"
      val countryCode = CountryItem(countryIso, manager.getCountryCodeForRegion(countryIso), context.getCountryIcon(countryIso))

      val result = supportedRegions
        .asSequence()
        .filter { it != countryIso }
        .map { CountryItem(it, manager.getCountryCodeForRegion(it), context.getCountryIcon(it)) }
        .sortedBy { it.countryName }
        .toMutableList()

      // Inserted after sorting so the saved or fallback region stays at index 0.
      result.add(0, countryCode)
      val countryList = result.toList()
      countries.emit(countryList)

      countryList
    }
  }

  override fun saveSelectedCountry(country: CountryItem) {
    countryCodeModel.country = country.country
    countryCodeModel.code = country.countryCode
    countryCodeModel.icon = country.countryIcon
  }

}
