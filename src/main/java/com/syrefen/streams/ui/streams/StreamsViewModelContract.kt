/*
 * The contract between the streams screen and its model. The screen attaches and detaches with its
 * context, asks for refreshes and for a partner's stream to open, and collects state, errors,
 * branding and loading effects as flows.
 */
package com.syrefen.streams.ui.streams

import android.content.Context
import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.flow.Flow

interface StreamsViewModelContract {

  fun attach(context: Context)

  fun detach(context: Context)

  /**
   * Can be read without a coroutine, unlike fetchTitle, which suspends.
   */
  val title: String

  suspend fun fetchTitle(): String

  fun refresh()

  fun openStream(
    context: Context,
    partner: Partner,
  )

  fun observeState(): Flow<StreamsResult>

  fun observeErrors(): Flow<Partner>

  fun observeBranding(): Flow<EventSettings.Branding>

  fun observeLoading(): Flow<StreamsEffect>
}
