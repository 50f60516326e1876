/*
 * Gson type token for a map of string keys to nullable values.
 */
package com.syrefen.notifications

import com.google.gson.reflect.TypeToken

class NotificationMapTypeToken : TypeToken<Map<String, Any?>>()
