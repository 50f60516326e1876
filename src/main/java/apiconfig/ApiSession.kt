/*
 * Holds one client's connection settings and its mutable tokens and identifiers, each null until a
 * caller assigns it.
 */
package apiconfig

import java.io.File

class ApiSession(
    val baseUrl: String,
    val installationId: String,
    val storageDir: File?
) {
    var accessToken: String? = null

    var userId: String? = null

    var refreshToken: String? = null
    var eventId: Long? = null
    var profileId: Long? = null

    var pushToken: String? = null
}
