package com.syrefen.data

/**
 * An id given by the backend, as the schedule's data sources and preferences take it.
 */
typealias RemoteId = Long
