package com.syrefen.api

/**
 * The type that CompositeApi is bound under in Koin; it declares no members of its own.
 */
interface AttendeeStatus
