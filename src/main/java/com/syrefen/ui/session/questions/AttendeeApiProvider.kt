/*
 * Resolves an AttendeeApi from Koin on each invocation, taking it from the component's own scope
 * when it is a KoinScopeComponent and from the root scope otherwise.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.AttendeeApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class AttendeeApiProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AttendeeApi> {
  /**
   * The qualifier and parameters, which may be null, go to Koin unchanged, and a fresh lookup runs
   * on every call.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope).get<AttendeeApi>(AttendeeApi::class, qualifier, parameters)
}
