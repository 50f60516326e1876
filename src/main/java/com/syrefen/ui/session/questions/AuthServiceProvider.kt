/*
 * Builds a function object that, on every call, resolves an AuthService from Koin with the stored
 * qualifier and parameters, so no instance is cached here.
 */
package com.syrefen.ui.session.questions

import com.syrefen.auth.service.AuthService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AuthServiceProvider(
	private val koinComponent: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : () -> Any? {
	override fun invoke(): Any? {
		val component = koinComponent
		// A scoped component resolves from its own scope; any other component falls back to Koin's
		// root scope.
		val scope =
			if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		return scope.get(AuthService::class, qualifier, parameters)
	}
}
