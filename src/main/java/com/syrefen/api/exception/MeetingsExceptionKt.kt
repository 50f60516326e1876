/*
 * Turns a failed API call into a typed MeetingsException by parsing its error body with Gson as a
 * JSON array of Error entries. The first entry with a recognised id picks the subclass. A receiver
 * that is null or not an ApiException, a body that fails to parse, or a list with no recognised id
 * all yield null.
 */
@file:JvmName("MeetingsExceptionKt")

package com.syrefen.api.exception

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Built once so the generic List<Error> type survives erasure and Gson knows the element type.
 */
private val errorType = object : TypeToken<List<Error>>() {}.type

fun Throwable?.toMeetingsException(): MeetingsException? {
    if (this !is ApiException) return null

    val errors: List<Error> = try {
        Gson().fromJson<List<Error>>(body()?.charStream(), errorType)
    } catch (e: Throwable) {
        // Any exception thrown while reading or parsing the body ends here, so the caller only
        // ever sees null.
        return null
    }

    // The first error with a known id decides the exception
    for ((id, action, message) in errors) {
        return when (id) {
            MeetingsException.Id.ALREADY_EXISTS_CONFIRMED_MEETINGS -> {
                MeetingsException.TimeScheduled(code(), message, action)
            }
            MeetingsException.Id.CHOSEN_PLACE_IS_BOOKED -> {
                MeetingsException.PlaceUnavailable(code(), message, action)
            }
            MeetingsException.Id.ALL_TIME_IS_UNAVAILABLE_FOR_INVITING_USER -> {
                MeetingsException.AllTimeScheduled(code(), message, action)
            }
            MeetingsException.Id.MEETING_TIME_FINISHED -> {
                // This branch and the next take the message from the ApiException itself rather
                // than from the error entry.
                MeetingsException.MeetingTimeFinished(code(), this.message(), action)
            }
            MeetingsException.Id.TIME_EXCEEDS_LIMITS -> {
                MeetingsException.TimeExceedsLimits(code(), this.message(), action)
            }
            // Gson leaves id null when errorId is missing or names no constant, so such entries
            // are skipped; for example [{"errorId":"x"},{"errorId":"chosenPlaceIsBooked"}] gives
            // PlaceUnavailable.
            null -> {
                continue
            }
        }
    }

    // Reached when the array is empty or no entry carries a recognised id.
    return null
}
