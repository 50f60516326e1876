/*
 * Supplies EventPreferences from Koin on demand, with each invocation resolving from the
 * component's own scope if it has one, or from the root scope.
 */
package com.syrefen.ui.session.questions

import com.syrefen.events.EventPreferences
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class EventPreferencesProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<EventPreferences> {
  /**
   * The lookup is repeated on every call, and the qualifier and parameters, possibly null, reach
   * Koin unchanged.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope).get<EventPreferences>(EventPreferences::class, qualifier, parameters)
}
