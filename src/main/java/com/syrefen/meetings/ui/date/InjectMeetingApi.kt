/*
 * Resolves a MeetingApi through Koin on each invocation, from the target's own scope when it is a
 * KoinScopeComponent and from the root scope otherwise. The stored qualifier and parameter
 * supplier go to that lookup.
 */
package com.syrefen.meetings.ui.date

import org.koin.core.annotation.KoinInternalApi
import com.syrefen.api.MeetingApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectMeetingApi(

    private val target: KoinComponent,

    private val qualifier: Qualifier?,

    private val parameters: (() -> ParametersHolder)?

) : () -> MeetingApi {

    override fun invoke(): MeetingApi {

        return when (target) {

            is KoinScopeComponent -> target.scope
            else -> target.getKoin().scopeRegistry.rootScope

        }.get(MeetingApi::class, qualifier, parameters)
    }
}
