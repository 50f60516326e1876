/*
 * Resolves a ScheduleFilterUseCase from Koin on every invocation, using the component's own scope
 * when it implements KoinScopeComponent and the root scope otherwise.
 */
package com.syrefen.ui.session.questions

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import schedule.ScheduleFilterUseCase

@OptIn(KoinInternalApi::class)
internal class ScheduleFilterUseCaseProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<schedule.ScheduleFilterUseCase> {
  /**
   * The nullable qualifier and parameters pass through unchanged, and no result is kept between
   * calls.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope)
    .get<schedule.ScheduleFilterUseCase>(schedule.ScheduleFilterUseCase::class, qualifier, parameters)
}
