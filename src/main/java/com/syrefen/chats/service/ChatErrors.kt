/*
 * Translates failures from the chat API and the network into typed chat exceptions, and then into
 * messages the user can read. toChatException sorts a throwable by its type and, for API errors,
 * by the error code string. getErrorMessage passes every throwable through it first and then picks
 * a localized string for the result.
 */
package com.syrefen.chats.service

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.net.describeError
import app.net.getNetworkType
import resources.R
import garnevan.api.GarneVanApiException
import java.io.IOException

/**
 * Known API error codes become a chat exception wrapping a ChatError built from the same four
 * fields of the API error. Unknown codes, a missing error body or code, and throwables that are
 * not I/O errors come back unchanged, so callers must still handle the original type.
 */
internal fun Throwable.toChatException(): Throwable {
    return when (this) {
        is GarneVanApiException -> {
            // Copying the property into a local lets the compiler smart-cast it to non-null after
            // the check below.
            val error = error
            val errorCode = error?.error
            if (error == null || errorCode == null) {
                this
            } else {
                // Matching is exact on the code string: "error-file-too-large" gives
                // ChatFileTooLargeException, and any other spelling falls through to else.
                when (errorCode) {
                    "error-invalid-room" -> ChatInvalidRoomException(
                        ChatError(
                            error.reason,
                            error.errorType,
                            error.error,
                            error.message
                        )
                    )
                    "error-invalid-user" -> ChatInvalidUserException(
                        ChatError(
                            error.reason,
                            error.errorType,
                            error.error,
                            error.message
                        )
                    )
                    "error-action-not-allowed" -> ChatActionNotAllowedException(
                        ChatError(
                            error.reason,
                            error.errorType,
                            error.error,
                            error.message
                        )
                    )
                    "error-invalid-file-type" -> ChatInvalidFileTypeException(
                        ChatError(
                            error.reason,
                            error.errorType,
                            error.error,
                            error.message
                        )
                    )
                    "error-file-too-large" -> ChatFileTooLargeException(
                        ChatError(
                            error.reason,
                            error.errorType,
                            error.error,
                            error.message
                        )
                    )
                    else -> this
                }
            }
        }
        is IOException -> ChatConnectionException(this)
        else -> this
    }
}

/**
 * Only four outcomes get their own text; invalid-room, invalid-user and every unmapped throwable
 * share the generic API error string.
 */
internal fun Throwable.getErrorMessage(context: Context): CharSequence {
    return when (toChatException()) {
        is ChatActionNotAllowedException -> context.getString(R.string.chat_action_not_allowed)
        is ChatInvalidFileTypeException -> context.getString(R.string.attachment_error_invalid_type)
        is ChatFileTooLargeException -> context.getString(R.string.attachment_error_too_large)
        is ChatConnectionException -> {
            // Connection failures are described from the current network type, read from the
            // system ConnectivityManager, rather than with a fixed string.
            describeError(getNetworkType(ContextCompat.getSystemService(context, ConnectivityManager::class.java)), context)
        }
        else -> context.getString(R.string.error_api)
    }
}
