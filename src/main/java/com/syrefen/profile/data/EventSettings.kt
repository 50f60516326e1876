/*
 * Turns a stream of event settings into the stream of components the current profile may see. For
 * each settings value it watches the profile for that id, then the profile's group ids, and emits
 * again when any of them changes. flatMapLatest drops the older inner flows.
 */
package com.syrefen.profile.data

import com.syrefen.api.content.entities.EventComponent
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.MyTeamComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

fun Flow<EventSettings>.filterByGroups(profiles: ProfileRepository): Flow<List<EventComponent>> {
    return this.flatMapLatest { settings ->
        val eventId = settings.id ?: error("No eventId in EventSettings")
        profiles.observeProfile(eventId).flatMapLatest { profile ->
            profiles.getGroupIdsFlow(profile.id).map { groupIds ->
                settings.components
                    .filter { component -> ProfileGroups(profile.groups).matchesAnyGroup(component.getGroups()) }
                    .filter { component ->
                        if (component is MyTeamComponent) {
                            val roles = component.settings?.roles ?: emptyList()
                            // Null or empty roles keep the component; otherwise one role id must
                            // appear in groupIds.
                            roles.isEmpty() || roles.any { it in groupIds }
                        } else true
                    }
            }
        }
    }
}
