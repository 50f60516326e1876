/*
 * Implements ProfileApi by forwarding each call to MobileApi, or to ContentApi for profile field
 * groups, with every body wrapped in runApi. Most methods pass their tokens and ids straight
 * through. A few build a request object first: a ConfirmNotificationRequest, an AcceptanceData
 * holding a formatted date, a Language, or a multipart image part. The class holds only its two
 * injected APIs and no other state.
 */
package com.syrefen.api

import apiconfig.MobileApi
import apiconfig.profileData
import app.content.api.ContentApi
import com.syrefen.api.common.entities.formatDate
import com.syrefen.api.common.runApi
import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.api.mobile.entities.AcceptanceData
import com.syrefen.api.mobile.entities.ConfirmNotificationRequest
import com.syrefen.api.mobile.entities.Language
import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.api.mobile.entities.Profile
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class DefaultProfileApi(
    private val mobileApi: MobileApi,
    private val contentApi: ContentApi
) : ProfileApi {

    override suspend fun getProfileForEvent(apiToken: String, authToken: String, profileId: Long) = runApi {
        mobileApi.getProfile(apiToken, authToken, profileId)
    }

    /**
     * Passes only the apiToken to mobileApi.deleteProfile and returns Unit.
     */
    override suspend fun updateProfileStatus(apiToken: String): Unit = runApi {
        mobileApi.deleteProfile(apiToken)
    }

    /**
     * The only method that uses ContentApi; contentPath is passed through unchanged.
     */
    override suspend fun getProfileFieldGroups(contentPath: String): List<ProfileFieldGroup> = runApi { contentApi.getProfileFields(contentPath) }

    /**
     * Fetches the response body from the profileData extension on MobileApi and writes it into
     * outputFile, so the caller supplies and owns that file.
     */
    override suspend fun uploadProfilePhoto(apiToken: String, outputFile: File): Unit = runApi {
        val responseBody = mobileApi.profileData(apiToken)
        responseBody.saveToFile(outputFile)
    }

    override suspend fun unlinkUserFromEvent(notificationId: String, eventId: Long, profileId: Long): Unit = runApi {
        // The request takes its arguments in the order notificationId, eventId, profileId.
        mobileApi.confirmNotification(
            ConfirmNotificationRequest(
                notificationId,
                eventId,
                profileId
            )
        )
    }

    override suspend fun updateProfileDate(
        apiToken: String,
        authToken: String,
        acceptanceDate: Date
    ): Unit = runApi {
        // The date goes to agreePrivacyPolicy as a string produced by formatDate with both flags
        // set to true.
        mobileApi.agreePrivacyPolicy(
            apiToken,
            authToken,
            AcceptanceData(acceptanceDate.formatDate(true, true))
        )
    }

    override suspend fun deleteProfile(): Unit = runApi {
        // Takes no tokens or ids at all.
        mobileApi.withdrawProfile()
    }

    override suspend fun getNotificationSettings(
        authToken: String,
        profileId: Long?,
        apiToken: String?
    ) = runApi {
        // Profile-specific settings need both the profile id and the api token
        if (profileId != null && apiToken != null) {
            // Example: profileId = 5 with apiToken = "t" takes this branch, while profileId = 5
            // with apiToken = null falls through to the auth-only lookup below.
            mobileApi.getNotificationSettingsForUser(profileId, apiToken, authToken)
        } else {
            mobileApi.getNotificationSettingsByAuth(authToken)
        }
    }

    override suspend fun getDefaultNotificationSettings() = runApi {
        mobileApi.getOwnNotificationSettings()
    }

    override suspend fun uploadAvatar(file: File) = runApi {
        // The form field is named "image" and the media type is always image/png, whatever format
        // the file really has; asRequestBody reads the file's bytes when the request is written.
        val part = MultipartBody.Part.createFormData(
            "image",
            file.name,
            file.asRequestBody("image/png".toMediaTypeOrNull())
        )

        // Only the url field of the upload response is returned to the caller.
        mobileApi.uploadAvatar(part).url
    }

    override suspend fun updateProfileField(
        apiToken: String,
        authToken: String,
        language: String
    ): Unit = runApi {
        mobileApi.updateProfileLanguage(apiToken, authToken, Language(language))
    }

    override suspend fun updateProfileValues(apiToken: String, changes: List<Profile.ValueChange>) = runApi {
        mobileApi.updateProfile(apiToken, changes)
    }

    override suspend fun exportProfile(): Unit = runApi {
        // Calls deleteAvatar and returns Unit.
        mobileApi.deleteAvatar()
    }

    override suspend fun getProfileByToken(apiToken: String, authToken: String) = runApi {
        mobileApi.getCurrentProfile(apiToken, authToken)
    }

    override suspend fun updateNotificationSettings(settings: NotificationsSettings) = runApi {
        mobileApi.updateNotificationsSettings(settings)
    }
}
