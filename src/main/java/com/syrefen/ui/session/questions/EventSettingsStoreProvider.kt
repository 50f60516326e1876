/*
 * Supplies an EventSettingsStore from Koin on each invocation, resolving it in the component's
 * scope when the component is a KoinScopeComponent and in the root scope otherwise.
 */
package com.syrefen.ui.session.questions

import com.syrefen.events.EventSettingsStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class EventSettingsStoreProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<EventSettingsStore> {
  /**
   * There is no caching here: each call asks Koin again, passing the nullable qualifier and
   * parameters straight through.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope).get<EventSettingsStore>(EventSettingsStore::class, qualifier, parameters)
}
