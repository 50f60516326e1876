/*
 * Declares an EventComponent subtype that adds no fields or behavior.
 */
package com.syrefen.api.content.entities

class StreamsComponent : EventComponent()
