package garnevan.api

import model.RocketChatApiError

/**
 * error may be null; toString prints it either way.
 */
class GarneVanApiException(val error: RocketChatApiError?) : Exception() {
  override fun toString() =
    "GarneVanApiException[error = $error]"
}
