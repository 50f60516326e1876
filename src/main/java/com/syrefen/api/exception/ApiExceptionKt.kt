/*
 * Extension flags on any Throwable that are true only when it is an ApiException whose code()
 * equals the named HTTP status.
 */
@file:JvmName("ApiExceptionKt")

package com.syrefen.api.exception

val Throwable.isUnauthorized: Boolean
    get() = (this is ApiException) && code() == 401

val Throwable.isForbidden: Boolean
    get() = (this is ApiException) && code() == 403

val Throwable.isNotFound: Boolean
    get() = (this is ApiException) && code() == 404

val Throwable.isTooManyRequests: Boolean
    get() = (this is ApiException) && code() == 429
