/*
 * Resolves QuestionsCountQueries from Koin each time it is invoked, preferring the component's own
 * scope and falling back to the root scope for plain components.
 */
package com.syrefen.ui.session.questions

import com.syrefen.questions.db.QuestionsCountQueries
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because the fallback reads scopeRegistry, which Koin marks as internal API.
 */
@OptIn(KoinInternalApi::class)
internal class DatabaseProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<com.syrefen.questions.db.QuestionsCountQueries> {
  /**
   * Qualifier and parameters are forwarded as given.
   */
  override fun invoke() = ((thisInject as? KoinScopeComponent)?.scope ?: thisInject.getKoin().scopeRegistry.rootScope).get<com.syrefen.questions.db.QuestionsCountQueries>(com.syrefen.questions.db.QuestionsCountQueries::class, qualifier, parameters)
}
