/*
 * Gson type token that loadTags uses to read a Set of NotificationTag.
 */
package com.syrefen.notifications

import com.google.gson.reflect.TypeToken

class NotificationTagSetToken : TypeToken<Set<NotificationTag>>()
