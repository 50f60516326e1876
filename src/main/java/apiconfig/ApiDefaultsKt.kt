package apiconfig

import com.syrefen.api.common.SentinelValues

// Supply the default arguments for MobileApi members.

suspend fun MobileApi.profileData(
    userId: String,
    profile: SentinelValues =
        SentinelValues.NullValue
) = getProfileReport(userId, profile)

suspend fun MobileApi.getMeetingAvailableLocations(
    fromDate: String,
    toDate: String? = null
) = getAvailableMeetingPlaces(fromDate, toDate)

suspend fun MobileApi.getEventInfo(
    eventId: String,
    contentId: String,
    filterVersion: String = "v6"
) = getEventContentInfo(eventId, contentId, filterVersion)

/**
 * roomId follows a defaulted parameter, so callers must use named arguments to leave locale out.
 */
suspend fun MobileApi.getChatsAttendees(
    token: String?,
    locale: String? = null,
    roomId: String,
    page: Int,
    size: Int = 20,
    query: String? = null
) = getChatRoomUsers(token, locale, roomId, page, size, query)
