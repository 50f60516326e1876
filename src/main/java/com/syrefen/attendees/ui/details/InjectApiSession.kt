/*
 * Resolves ApiSession from Koin each time it is invoked, so the lookup happens at call time rather
 * than at construction. The qualifier and parameters given here are passed through to the scope on
 * every call.
 */
package com.syrefen.attendees.ui.details

import org.koin.core.annotation.KoinInternalApi
import apiconfig.ApiSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectApiSession(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any? {

  override fun invoke(): Any? {
    // A KoinScopeComponent resolves from its own scope; any other component falls back to the root
    // scope.
    val scope = when (thisInject) {
      is KoinScopeComponent -> thisInject.scope
      else -> thisInject.getKoin().scopeRegistry.rootScope
    }

    return scope.get(ApiSession::class, qualifier, parameters)
  }
}
