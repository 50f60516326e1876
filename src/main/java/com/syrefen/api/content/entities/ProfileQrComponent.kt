package com.syrefen.api.content.entities

/**
 * Event component for the signed-in attendee's profile QR code; it carries no settings of its own.
 */
class ProfileQrComponent : EventComponent()
