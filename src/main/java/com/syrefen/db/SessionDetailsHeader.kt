/*
 * Holds a session's title, optional image and an EnumSet of SessionAdvancedSettings, with
 * equality, hashing and printing over all three.
 */
package com.syrefen.db

import java.util.EnumSet

class SessionDetailsHeader(val title: kotlin.String,
                           val image: kotlin.String?,
                           val settings: EnumSet<SessionAdvancedSettings>) {

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is SessionDetailsHeader) return false
        if (title != other.title) return false
        if (image != other.image) return false
        // EnumSet equality is set equality, so two headers match when their sets hold the same
        // constants.
        if (settings != other.settings) return false

        return true
    }

    /**
     * An EnumSet's hash is the sum of its constants' hashes. Enum hashes are identity-based, so
     * this value can differ between process runs.
     */
    override fun hashCode(): kotlin.Int {
        var result = title.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + settings.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return """
        |SessionDetailsHeader [
        |  title: $title
        |  image: $image
        |  settings: $settings
        |]
        """.trimMargin()
    }
}
