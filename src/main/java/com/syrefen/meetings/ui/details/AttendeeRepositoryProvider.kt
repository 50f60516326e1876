/*
 * Returns the AttendeeRepository from Koin when invoked rather than at construction, so the lookup
 * happens in whichever scope is current for the component at call time.
 */
package com.syrefen.meetings.ui.details

import org.koin.core.annotation.KoinInternalApi
import com.syrefen.attendees.data.AttendeeRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opting in permits reading scopeRegistry, which Koin marks internal; only components without
 * their own scope use it.
 */
@OptIn(KoinInternalApi::class)
class AttendeeRepositoryProvider(private val component: KoinComponent,
                                 private val qualifier: Qualifier?,
                                 private val parameters: ParametersDefinition?) : () -> Any? {

    override fun invoke(): Any? {
        // Resolve from the component's own scope if it has one, else from the root scope
        val koin = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Typed as Any?, so the caller casts to AttendeeRepository; qualifier and parameters go to
        // Koin unchanged.
        return koin.get(AttendeeRepository::class, qualifier, parameters)
    }
}
