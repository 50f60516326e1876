/*
 * Looks up an EventLocalesStore through Koin on each invocation, using the scope of a
 * KoinScopeComponent when available and the root scope when it is not.
 */
package com.syrefen.ui.session.questions

import com.syrefen.events.EventLocalesStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class EventLocalesStoreProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<EventLocalesStore> {
  /**
   * A new lookup runs on each call, with the nullable qualifier and parameters passed through
   * unchanged.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope).get<EventLocalesStore>(EventLocalesStore::class, qualifier, parameters)
}
