/*
 * Declares reading, saving and observing the app locale, where the saved locale may be absent.
 */
package com.syrefen.app

import kotlinx.coroutines.flow.Flow

interface LocaleSettings {

    fun getCurrentLocale(): AppLocale

    fun getSupportedLocale(): AppLocale

    fun getLocale(): AppLocale?

    fun saveLocale(locale: AppLocale?)

    fun observeLocale(): Flow<AppLocale>
}
