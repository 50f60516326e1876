/*
 * Looks up an EventNameSource through Koin whenever it is invoked, using a scoped component's own
 * scope and otherwise the root scope of the component's Koin instance.
 */
package com.syrefen.ui.session.questions

import com.syrefen.events.EventNameSource
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class EventNameSourceProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<EventNameSource> {
  /**
   * Each call repeats the lookup and passes the nullable qualifier and parameters to Koin as they
   * are.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope).get<EventNameSource>(EventNameSource::class, qualifier, parameters)
}
