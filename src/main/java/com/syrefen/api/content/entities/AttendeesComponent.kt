package com.syrefen.api.content.entities

/**
 * Event component for the event's attendee list; it carries no settings of its own.
 */
class AttendeesComponent : EventComponent()
