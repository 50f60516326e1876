/*
 * Gson lookup helpers: findPrimitive yields null for absent, JSON-null, object or array members,
 * while requirePrimitive throws IllegalStateException naming the property instead.
 */
package com.syrefen.api.common

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun JsonObject.requirePrimitive(name: String): JsonPrimitive =
    checkNotNull(findPrimitive(name)) { "Json property '$name' cannot be null" }

fun JsonObject.findPrimitive(name: String): JsonPrimitive? = get(name)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
