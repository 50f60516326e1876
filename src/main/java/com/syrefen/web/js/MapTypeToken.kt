/*
 * Captures the generic map type so Gson can build a typed map.
 */
package com.syrefen.web.js

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
