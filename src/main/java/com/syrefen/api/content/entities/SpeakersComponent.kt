package com.syrefen.api.content.entities

/**
 * Event component for the event's speakers list; it carries no settings of its own.
 */
class SpeakersComponent : EventComponent()
