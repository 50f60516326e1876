/*
 * Maps numeric storage and share codes, and error categories, to string resource IDs, then turns
 * an error resource into display text. getErrorMessageRes picks the message resource for a
 * CommonErrorType. getErrorMessage then loads that resource through a Context. When the message is
 * the resource-not-ready one, it first fills in a storage type label from getStorageTypeLabelRes.
 */
package com.belrozo.videobox.util.fileintegration

import android.content.Context
import androidx.annotation.StringRes
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel.Companion.CommonErrorType
import us.zoom.proguard.ValueUtils
import us.zoom.videomeetings.R

object FileIntegrationStrings {
    @JvmStatic
    fun getShareButtonTextRes(i: Int): Int {
        return when (i) {
            1 -> R.string.zm_btn_share_dropbox
            2 -> R.string.zm_btn_share_one_drive
            3 -> R.string.zm_btn_share_google_drive
            4 -> R.string.zm_btn_share_box
            5 -> R.string.zm_btn_share_share_point_139850
            else -> R.string.zm_empty_string
        }
    }

    @StringRes
    @JvmStatic
    fun getStorageTypeLabelRes(storageType: Int): Int? {
        // 2: SharePoint, 3: Box
        return ValueUtils.resolveResId(
            when (storageType) {
                2 -> R.string.zm_file_storage_type_sharepoint_212554
                3 -> R.string.zm_file_storage_type_box_212554
                else -> null
            }
        )
    }


    @StringRes
    @JvmStatic
    fun getErrorMessageRes(type: CommonErrorType): Int? {
        @StringRes
        val res = when (type) {
            CommonErrorType.UNKNOWN_ERROR -> R.string.zm_msg_error_message_unknown_error_212554
            CommonErrorType.NO_PERMISSION -> R.string.zm_msg_error_message_no_permission_212554
            CommonErrorType.APP_DISABLED_BY_ADMIN -> R.string.zm_msg_error_message_app_disabled_by_admin_212554
            CommonErrorType.APP_DISABLED_BY_ZOOM -> R.string.zm_msg_error_message_app_disabled_by_zoom_212554
            CommonErrorType.APP_NOT_FOUND -> R.string.zm_msg_error_message_app_not_found_212554
            CommonErrorType.RESOURCE_NOT_EXIST -> R.string.zm_msg_error_message_resource_not_exist_212554
            CommonErrorType.RESOURCE_CONFLICTS -> R.string.zm_msg_error_message_resource_conflicts_212554
            CommonErrorType.SYSTEM_BUSY -> R.string.zm_msg_error_message_system_busy_212554
            CommonErrorType.FILE_INTEGRATION_ERROR_FILE_NOT_FOUND -> R.string.zm_msg_error_message_perform_action_error_file_not_found_212554
            CommonErrorType.FILE_INTEGRATION_ERROR_NAME_EXISTED -> R.string.zm_msg_error_message_perform_action_error_file_name_existed_212554
            CommonErrorType.FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY -> R.string.zm_msg_error_message_perform_action_error_resource_not_ready_352125
            CommonErrorType.FILE_INTEGRATION_ERROR_FILE_IS_OPENING -> R.string.zm_msg_error_message_perform_action_error_file_is_open_212554
            CommonErrorType.NO_NETWORK -> R.string.zm_msg_disconnected_try_again
            CommonErrorType.DELETE_ERROR -> R.string.zm_alert_unshare_file_failed
            CommonErrorType.FILE_INTEGRATION_ERROR_NEED_OAUTH,
            CommonErrorType.NO_ERROR -> null
        }
        return ValueUtils.resolveResId(res)
    }


    @JvmStatic
    fun getErrorMessage(context: Context, @StringRes errorMsgInt: Int, type: Int?): String {
        // Only the resource-not-ready message takes a format argument; for example, type 3 loads
        // its label and formats it into that message. When type is null or has no label, the
        // message is loaded without arguments.
        if (errorMsgInt == R.string.zm_msg_error_message_perform_action_error_resource_not_ready_352125 && type != null) {
            val typeString = getStorageTypeLabelRes(type)?.let { context.getString(it) }
            if (typeString != null) {
                return context.getString(errorMsgInt, typeString)
            }
        }
        return context.getString(errorMsgInt)
    }
}
