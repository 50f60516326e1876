/*
 * Resolves a QuestionApi from Koin whenever invoked, choosing the component's own scope if it is
 * scoped and the root scope if it is not.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.QuestionApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class QuestionApiProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<QuestionApi> {
  /**
   * Each invocation performs its own lookup, and the qualifier and parameters, either possibly
   * null, are forwarded unchanged.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope).get<QuestionApi>(QuestionApi::class, qualifier, parameters)
}
