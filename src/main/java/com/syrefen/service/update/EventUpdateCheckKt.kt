package com.syrefen.service.update

/**
 * For the [EventDataRequest] it checks if event data is up to date or its update is required.
 */
fun EventVersionChecker.isUpToDate(request: EventDataRequest): Boolean =
    isCurrent(request.eventId, request.contentLocale, request.version)
