package apiconfig

import com.syrefen.api.common.SentinelValues

// Supply the default arguments for the MobileApi members of the same name.

suspend fun MobileApi.profileData(
    userId: String,
    profile: SentinelValues =
        SentinelValues.NullValue
) = profileData(userId, profile)

/**
 * A member wins over an extension with the same signature, so this call reaches the member rather
 * than recursing.
 */
suspend fun MobileApi.getMeetingAvailableLocations(
    meetingId: String,
    placeName: String? = null
) = getMeetingAvailableLocations(meetingId, placeName)

suspend fun MobileApi.getEventInfo(
    eventId: String,
    contentId: String,
    filterVersion: String = "v6"
) = getEventInfo(eventId, contentId, filterVersion)

/**
 * nextPageToken follows a defaulted parameter, so callers must use named arguments to leave
 * searchQuery out.
 */
suspend fun MobileApi.getChatsAttendees(
    chatId: String,
    searchQuery: String? = null,
    nextPageToken: String,
    offset: Int,
    pageSize: Int = 20,
    sortOrder: String? = null
) = getChatsAttendees(chatId, searchQuery, nextPageToken, offset, pageSize, sortOrder)
