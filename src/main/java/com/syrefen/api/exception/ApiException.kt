package com.syrefen.api.exception

import okhttp3.ResponseBody

/**
 * A failed API call: the HTTP status code, its message and, when the server sent one, the error
 * body.
 */
open class ApiException(
    val statusCode: Int,
    private val statusMessage: String? = null,
    cause: Throwable? = null,
    private val errorBody: ResponseBody? = null
) : Exception(statusMessage, cause) {

    fun code(): Int = statusCode

    fun message(): String? = statusMessage

    fun body(): ResponseBody? = errorBody
}
