/*
 * Resolves an AttendeeRepository through Koin each time it is invoked. A target that is a
 * KoinScopeComponent supplies its own scope, and any other component falls back to the global root
 * scope. The stored qualifier and parameter supplier are passed on to that lookup.
 */
package com.syrefen.meetings.ui.date

import org.koin.core.annotation.KoinInternalApi
import com.syrefen.attendees.data.AttendeeRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectAttendeeRepository(

    private val target: KoinComponent,

    private val qualifier: Qualifier?,

    private val parameters: (() -> ParametersHolder)?

) : () -> AttendeeRepository {

    override fun invoke(): AttendeeRepository {

        return when (target) {

            is KoinScopeComponent -> target.scope
            else -> target.getKoin().scopeRegistry.rootScope

        }.get(AttendeeRepository::class, qualifier, parameters)
    }
}
