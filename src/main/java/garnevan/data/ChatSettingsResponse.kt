package garnevan.data

/**
 * Public server settings updated and removed since a date, by id.
 */
data class ChatSettingsResponse(val update: Map<String, String?>, val remove: Map<String, String?>)
