package com.syrefen.api.content.entities

/**
 * Finds and returns the first profile component in the event, if available.
 */
fun List<EventComponent>.findProfileComponent(): ProfileComponent? =
    filterIsInstance<ProfileComponent>().firstOrNull()

/**
 * Returns true if the event has at least one profile component.
 */
fun List<EventComponent>.hasProfileComponent(): Boolean =
    any { it is ProfileComponent }

/**
 * Finds and returns the first schedule component in the event, if available.
 */
fun List<EventComponent>.findScheduleComponent(): ScheduleComponent? =
    filterIsInstance<ScheduleComponent>().firstOrNull()

/**
 * Returns true if the event has at least one meetings component.
 */
fun List<EventComponent>.hasMeetingsComponent(): Boolean =
    any { it is MeetingsComponent }

/**
 * Finds and returns the first meetings component in the event, if available.
 */
fun List<EventComponent>.findMeetingsComponent(): MeetingsComponent? =
    filterIsInstance<MeetingsComponent>().firstOrNull()

/**
 * Finds and returns the first chat component in the event, if available.
 */
fun List<EventComponent>.findChatComponent(): ChatComponent? =
    filterIsInstance<ChatComponent>().firstOrNull()

/**
 * Returns true if the event has at least one chat component.
 */
fun List<EventComponent>.hasChatComponent(): Boolean =
    any { it is ChatComponent }

/**
 * Finds and returns the first map component in the event, if available.
 */
fun List<EventComponent>.findMapComponent(): MapComponent? =
    filterIsInstance<MapComponent>().firstOrNull()

/**
 * Returns true if the event has an enabled map configuration.
 */
fun List<EventComponent>.hasEnabledMap(): Boolean =
    findMapComponent()?.settings?.globalMap?.isEnabled == true

/**
 * Returns true if the event has an enabled map configuration.
 */
fun List<EventComponent>.hasEnabledMapAlt(): Boolean =
    findMapComponent()?.settings?.indoorMap?.isEnabled == true

/**
 * Filter out RN component if it's not compatible with the RN version.
 */
fun List<EventComponent>.filterByRnVersion(rnVersion: String) = filter { component ->
    val rnComponent = component as? ReactNativeComponent ?: return@filter true
    // Components other than React Native ones always pass. A React Native component is kept only
    // when its settings list a version whose id equals rnVersion exactly. Missing settings or
    // versions drop it.
    rnComponent.settings?.versions?.any { it.id == rnVersion } == true
}
