/*
 * Returns a fresh Koin lookup of CredentialsStore on each invoke, forwarding the optional
 * qualifier and parameters, either of which may be null.
 */
package com.syrefen.ui.session.questions

import com.syrefen.auth.data.CredentialsStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers the read of scopeRegistry below.
 */
@OptIn(KoinInternalApi::class)
class CredentialsStoreProvider(
	private val koinComponent: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : () -> Any? {
	override fun invoke(): Any? {
		val component = koinComponent
		// Components with their own scope use it, so scoped definitions are visible; others use
		// only the root scope.
		val scope =
			if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		return scope.get(CredentialsStore::class, qualifier, parameters)
	}
}
