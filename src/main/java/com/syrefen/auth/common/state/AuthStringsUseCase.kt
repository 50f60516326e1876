package com.syrefen.auth.common.state

import android.content.Context
import androidx.annotation.StringRes
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventStringsStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import resources.AuthStringResources

internal class AuthStringsUseCase(
  private val locales: EventLocalesStore,
  private val strings: EventStringsStore
) {

  /**
   * Re-emits whenever the default locale changes, skips identical descriptions, and runs the store
   * reads on the IO dispatcher.
   */
  public fun getAuthDescription(eventId: Long, defaultTitle: String, defaultText: String): Flow<AuthDescription> =
    locales.observeDefaultLocale(eventId)
      .map { locale -> strings.getStrings(eventId, locale).registrationInfo }
      .map { authStrings ->
        if (authStrings == null || authStrings.title ?: authStrings.text == null) {
          AuthDescription(defaultTitle, defaultText)
        } else {
          AuthDescription(authStrings.title, authStrings.text)
        }
      }
      .distinctUntilChanged()
      .flowOn(Dispatchers.IO)

  public suspend fun getUserNotFoundErrorMessage(
    context: Context,
    eventId: Long,
    @StringRes defaultMessage: Int = AuthStringResources.userNotFoundError
  ): CharSequence =
    try {
      val locale = locales.getDefaultLocale(eventId)
      // Falls back to the default resource when errors or their userNotFound entry are absent.
      strings.getStrings(eventId, locale).errors?.userNotFound ?: context.getString(defaultMessage)
    } catch (e: CancellationException) {
      // Cancellation must propagate; any other failure falls back to the default message.
      throw e
    } catch (e: Throwable) {
      context.getString(defaultMessage)
    }

}
