/*
 * Maps a JSON object's status string onto an AuthPinResponse case. Only success is bound
 * reflectively, taking its contact from the same object. Other known statuses give singletons, and
 * anything else gives Unknown.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

private const val STATUS = "status"
private const val SUCCESS = "success"
private const val BLOCKED = "blocked"
private const val DELETED = "deleted"
private const val PREMODERATION = "premoderation"
/**
 * This value uses an underscore, unlike the camel-case statuses read for one-time codes.
 */
private const val NO_CONTACT = "no_contact"

internal class AuthPinResponseDeserializer : JsonDeserializer<AuthPinResponse> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): AuthPinResponse? {
        // A non-object element yields null, which is returned unchanged.
        val pinResponse = (json as? JsonObject)?.let { element ->
            val type = (element.findPrimitive(STATUS))?.asString
            when (type) {
                // The contact field beside status is bound through AuthProfile.Contact, whose type
                // expects the lowercase values email or phone.
                SUCCESS -> context.deserialize(element, AuthPinResponse.Success::class.java)
                BLOCKED -> AuthPinResponse.Blocked
                NO_CONTACT -> AuthPinResponse.NoContact
                PREMODERATION -> AuthPinResponse.Premoderation
                DELETED -> AuthPinResponse.Deleted
                else -> AuthPinResponse.Unknown
            }
        }
        return pinResponse
    }
}
