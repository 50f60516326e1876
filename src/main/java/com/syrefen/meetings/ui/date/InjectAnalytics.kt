/*
 * Resolves AnalyticsEvents through Koin each time it is invoked, using the target's own scope when
 * it is a KoinScopeComponent and the root scope otherwise. The stored qualifier and parameter
 * supplier are passed on to that lookup.
 */
package com.syrefen.meetings.ui.date

import org.koin.core.annotation.KoinInternalApi
import analytics.AnalyticsEvents
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectAnalytics(

    private val target: KoinComponent,

    private val qualifier: Qualifier?,

    private val parameters: (() -> ParametersHolder)?

) : () -> AnalyticsEvents {

    override fun invoke(): AnalyticsEvents {

        return when (target) {

            is KoinScopeComponent -> target.scope
            else -> target.getKoin().scopeRegistry.rootScope

        }.get(AnalyticsEvents::class, qualifier, parameters)
    }
}
