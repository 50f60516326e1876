package com.syrefen.api.content.entities

/**
 * Event component for meetings between attendees; it carries no settings of its own.
 */
class MeetingsComponent : EventComponent()
