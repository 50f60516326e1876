/*
 * Wraps an optional parsed server error in an exception whose toString prints it.
 */
package garnevan.api

import garnevan.data.GarneVanApiError

class GarneVanApiException(val error: GarneVanApiError?) : Exception() {
  override fun toString() =
    "GarneVanApiException[error = $error]"
}
