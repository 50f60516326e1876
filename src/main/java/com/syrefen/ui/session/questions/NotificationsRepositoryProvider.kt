/*
 * Acts as a deferred getter for NotificationsRepository: invoking it picks a Koin scope from the
 * component and asks that scope for the repository.
 */
package com.syrefen.ui.session.questions

import com.syrefen.notifications.data.NotificationsRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class NotificationsRepositoryProvider(
	private val koinComponent: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : () -> Any? {
	override fun invoke(): Any? {
		val component = koinComponent
		val scope =
			if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		// The nullable qualifier and parameters are passed straight through, so a null qualifier
		// requests the unqualified definition.
		return scope.get(
			NotificationsRepository::class,
			qualifier,
			parameters
		)
	}
}
