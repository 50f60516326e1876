/*
 * Resolves a NotificationDispatcher through Koin each time it is called as a lambda, using the
 * stored qualifier and parameters rather than holding the instance.
 */
package com.syrefen.ui.session.questions

import com.syrefen.notifications.NotificationDispatcher
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class NotificationDispatcherProvider(
	private val koinComponent: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : () -> Any? {
	override fun invoke(): Any? {
		val component = koinComponent
		// The component's own scope is used when it has one, so scoped dispatcher definitions
		// resolve; otherwise the root scope is used.
		val scope =
			if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		return scope.get(
			NotificationDispatcher::class,
			qualifier,
			parameters
		)
	}
}
