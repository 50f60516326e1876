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

/**
 * Every method wraps exactly one remote call in runApi.
 */
internal class DefaultProfileApi(
    private val mobileApi: MobileApi,
    private val contentApi: ContentApi
) : ProfileApi {

    override suspend fun getProfile(apiToken: String, authToken: String, profileId: Long) = runApi {
        mobileApi.getProfile(apiToken, authToken, profileId)
    }

    override suspend fun deleteProfile(apiToken: String): Unit = runApi {
        mobileApi.deleteProfile(apiToken)
    }

    override suspend fun getProfileModel(contentPath: String): List<ProfileFieldGroup> = runApi { contentApi.getProfileFields(contentPath) }

    /**
     * The file write runs inside runApi along with the request, so a failed write goes through the
     * same handling as a failed call.
     */
    override suspend fun requestProfileData(apiToken: String, outputFile: File): Unit = runApi {
        val responseBody = mobileApi.profileData(apiToken)
        responseBody.saveToFile(outputFile)
    }

    override suspend fun confirmNotification(notificationId: String, eventId: Long, profileId: Long): Unit = runApi {
        mobileApi.confirmNotification(
            ConfirmNotificationRequest(
                notificationId,
                eventId,
                profileId
            )
        )
    }

    override suspend fun acceptPrivacyPolicy(
        apiToken: String,
        authToken: String,
        acceptanceDate: Date
    ): Unit = runApi {
        mobileApi.agreePrivacyPolicy(
            apiToken,
            authToken,
            AcceptanceData(acceptanceDate.formatDate(true, true))
        )
    }

    override suspend fun hideProfile(): Unit = runApi {
        mobileApi.withdrawProfile()
    }

    override suspend fun getNotificationSettings(
        authToken: String,
        profileId: Long?,
        apiToken: String?
    ) = runApi {
        // Profile-specific settings need both the profile id and the api token
        if (profileId != null && apiToken != null) {
            mobileApi.getNotificationSettingsForUser(profileId, apiToken, authToken)
        } else {
            // With either the profile id or the api token missing, settings are looked up by auth
            // token alone, so a profile id given without an api token is ignored.
            mobileApi.getNotificationSettingsByAuth(authToken)
        }
    }

    override suspend fun getNotificationSettings() = runApi {
        mobileApi.getOwnNotificationSettings()
    }

    override suspend fun setProfilePhoto(file: File) = runApi {
        // The part is always sent as image/png under the field name "image", whatever the file's
        // real format or extension.
        val part = MultipartBody.Part.createFormData(
            "image",
            file.name,
            file.asRequestBody("image/png".toMediaTypeOrNull())
        )

        // Only the URL from the upload response is returned to the caller.
        mobileApi.uploadAvatar(part).url
    }

    override suspend fun setProfileLanguage(
        apiToken: String,
        authToken: String,
        language: String
    ): Unit = runApi {
        mobileApi.updateProfileLanguage(apiToken, authToken, Language(language))
    }

    override suspend fun updateProfile(apiToken: String, changes: List<Profile.ValueChange>) = runApi {
        mobileApi.updateProfile(apiToken, changes)
    }

    override suspend fun deleteProfilePhoto(): Unit = runApi {
        mobileApi.deleteAvatar()
    }

    /**
     * This overload has no profile id and asks for the current profile instead.
     */
    override suspend fun getProfile(apiToken: String, authToken: String) = runApi {
        mobileApi.getCurrentProfile(apiToken, authToken)
    }

    override suspend fun setNotificationSettings(settings: NotificationsSettings) = runApi {
        mobileApi.updateNotificationsSettings(settings)
    }
}
