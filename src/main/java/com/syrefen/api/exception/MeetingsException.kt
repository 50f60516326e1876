/*
 * Defines a sealed family of API exceptions for meeting errors, plus the enums Gson uses to read
 * an error's id and action from a response body. Each subclass carries the HTTP code, a message
 * and an optional action, and adds no state of its own, so callers tell error kinds apart by type
 * alone. The mapping from id to subclass is done by toMeetingsException.
 */
package com.syrefen.api.exception

import com.google.gson.annotations.SerializedName

/**
 * The cause passed to ApiException is always null.
 */
sealed class MeetingsException(code: Int, message: String?, private val action: Action?) : ApiException(code, message, null) {

    enum class Id {
        @SerializedName("alreadyExistsConfirmedMeetings")
        ALREADY_EXISTS_CONFIRMED_MEETINGS,

        /**
         * Gson accepts either server string for this constant, so both booked-place errors become
         * one id.
         */
        @SerializedName(value = "chosenPlaceIsBooked", alternate = ["allPlaceTablesAreBooked"])
        CHOSEN_PLACE_IS_BOOKED,

        @SerializedName("allDateTimeUnAvailableForInvitingUser")
        ALL_TIME_IS_UNAVAILABLE_FOR_INVITING_USER,

        @SerializedName("allAvailableTimeIsPassed")
        MEETING_TIME_FINISHED,

        @SerializedName("timeIsNotExistsInEvent")
        TIME_EXCEEDS_LIMITS
    }

    /**
     * Lowercase server strings map onto these constants when an error entry is parsed.
     */
    enum class Action {
        @SerializedName("get")
        GET,

        @SerializedName("create")
        CREATE,

        @SerializedName("coordinate")
        COORDINATE,

        @SerializedName("cancel")
        CANCEL
    }

    /**
     * Created for the ALREADY_EXISTS_CONFIRMED_MEETINGS id.
     */
    class TimeScheduled(code: Int, message: String?, action: Action?) :
        MeetingsException(code, message, action)

    class PlaceUnavailable(code: Int, message: String?, action: Action?) :
        MeetingsException(code, message, action)

    class MeetingTimeFinished(code: Int, message: String?, action: Action?) :
        MeetingsException(code, message, action)

    class AllTimeScheduled(code: Int, message: String?, action: Action?) :
        MeetingsException(code, message, action)

    class TimeExceedsLimits(code: Int, message: String?, action: Action?) :
        MeetingsException(code, message, action)
}
