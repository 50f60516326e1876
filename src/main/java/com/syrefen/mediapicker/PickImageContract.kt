/*
 * Opens a picker over images in shared external storage and wraps the selected image's URI in a
 * result type. isAvailable lets callers check first whether any activity can handle the pick.
 */
package com.syrefen.mediapicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickImageContract : ActivityResultContract<Unit, PickImageContract.PickImageResult>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_PICK)
            .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    }

    /**
     * A null intent or missing data still counts as Success, with a null URI, when the code is OK.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): PickImageResult = if (resultCode == Activity.RESULT_OK) {
        PickImageResult.Success(intent?.data)
    }
    else {
        PickImageResult.Cancelled
    }

    interface PickImageResult {
        data class Success(val uri: Uri?) : PickImageResult
        object Cancelled : PickImageResult
    }

    companion object {
        /**
         * True only if the package manager resolves an activity for the pick intent.
         */
        fun isAvailable(context: Context): Boolean =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .resolveActivity(context.packageManager) != null
    }
}
