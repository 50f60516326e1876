/*
 * Sends an image crop request as an implicit intent with a crop action and reads back its result.
 * createIntent turns an Options value, holding source and destination URIs and size hints, into
 * intent data and extras, and parseResult maps the returned code to a CropResult.
 */
package com.syrefen.mediapicker

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class CropImage : ActivityResultContract<CropImage.Options, CropImage.CropResult>() {
    /**
     * Both URIs get read and write grants: the flags cover the data URI, and setting clipData to
     * the output URI extends the grant to it as well. outputFormat is sent as the enum name, so
     * JPEG becomes "JPEG".
     */
    override fun createIntent(context: Context, input: Options): Intent {
        return Intent(CROP_ACTION)
            .setDataAndType(input.inputUri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .apply { clipData = ClipData.newRawUri("", input.outputUri) }
            .putExtra(MediaStore.EXTRA_OUTPUT, input.outputUri)
            .putExtra("return-data", false)
            .putExtra(CROP, "true")
            .putExtra("aspectX", input.aspectX)
            .putExtra("aspectY", input.aspectY)
            .putExtra("outputX", input.outputX)
            .putExtra("outputY", input.outputY)
            .putExtra("scale", input.scale)
            .putExtra("scaleUpIfNeeded", input.scaleUpIfNeeded)
            .putExtra("outputFormat", input.outputFormat.name)
    }

    /**
     * Any code other than RESULT_OK gives Cancelled. On OK the URI is whatever the returned intent
     * carries, so it is null when no intent or no data comes back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CropResult {
        return if (resultCode == Activity.RESULT_OK) CropResult.Success(intent?.data) else CropResult.Cancelled
    }

    data class Options(
        val inputUri: Uri,
        val outputUri: Uri,
        val aspectX: Int = 0,
        val aspectY: Int = 0,
        val outputX: Int = 0,
        val outputY: Int = 0,
        val scale: Boolean = false,
        val scaleUpIfNeeded: Boolean = false,
        val outputFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    )

    sealed interface CropResult {
        data class Success(val uri: Uri?) : CropResult
        object Cancelled : CropResult
    }

    private companion object {
        const val CROP_ACTION = "com.android.camera.action.CROP"
        const val CROP = "crop"
    }
}
