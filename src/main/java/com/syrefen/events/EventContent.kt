/*
 * Declares an empty internal marker interface for event content.
 */
package com.syrefen.events

internal interface EventContent
