/*
 * Wraps a JSON string so toString returns it unchanged.
 */
package com.syrefen.web.js

class JsonPayload(private val json: String) {

    override fun toString() = json
}
