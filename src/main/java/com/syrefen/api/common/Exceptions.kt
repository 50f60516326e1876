/*
 * Maps a failure to the API's own exceptions. HTTP errors become ApiException with the code,
 * message, cause and error body, and I/O errors become NetworkException; anything else is returned
 * unchanged.
 */
package com.syrefen.api.common

import com.syrefen.api.exception.ApiException
import com.syrefen.api.exception.NetworkException
import retrofit2.HttpException
import java.io.IOException

internal fun Throwable.toApiException(): Throwable =
    when (this) {
        is HttpException ->
            ApiException(
                code(),
                message(),
                this,
                response()?.errorBody()
            )
        is IOException -> NetworkException(this)
        else -> this
    }
