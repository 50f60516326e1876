/*
 * Runs a call to window._ev_internal.evaluateCallback or evaluateOneTimeCallback in the WebView
 * and ignores its result, passing the callback id first and then each argument written as a
 * JavaScript literal.
 */
package com.syrefen.web.js

import android.webkit.WebView
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Locale

internal fun WebView.evaluateCallback(id: String, vararg args: Any?) {
    evaluateJavascript("window._ev_internal.evaluateCallback(${formatArguments(id, *args)})", null)
}

internal fun WebView.evaluateOneTimeCallback(id: String, vararg args: Any?) {
    evaluateJavascript("window._ev_internal.evaluateOneTimeCallback(${formatArguments(id, *args)})", null)
}

private fun formatArguments(id: String, vararg args: Any?): String {
    val parameters = mutableListOf<String>()
    parameters.add(JsonPrimitive(id).toString())
    args.map { arg ->
        val param = when (arg) {
            null -> "null"
            is Number -> arg.toString()
            is String -> JsonPrimitive(arg).toString()
            is Boolean -> arg.toString().lowercase(Locale.US)
            is JsonObject,
            is JsonPayload -> JsonPrimitive("[json]$arg").toString()
            else -> throw IllegalArgumentException("unsupported argument type: ${arg.javaClass.name}")
        }
        parameters.add(param)
    }

    // The default separator is a comma and a space: id "a" with args 1 and true gives "a", 1,
    // true.
    return parameters.joinToString()
}
