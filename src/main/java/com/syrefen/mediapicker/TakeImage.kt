/*
 * Launches a camera capture that writes the picture to a URI the caller supplies, and reports only
 * whether the capture finished. Options carries the destination, a format name and a preferred
 * lens. isAvailable checks for a camera activity before launching.
 */
package com.syrefen.mediapicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class TakeImage : ActivityResultContract<TakeImage.Options, TakeImage.Result>() {
    /**
     * The lens is sent as the enum ordinal, so BACK becomes 0 and FRONT 1. Reordering CameraFacing
     * changes the value that is sent.
     */
    override fun createIntent(context: Context, input: Options): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input.outputUri)
            .putExtra("android.intent.extras.CAMERA_FACING", input.cameraFacing.ordinal)
            .putExtra("outputFormat", input.outputFormat.name)
    }

    /**
     * Success carries no URI, so the caller has to keep the outputUri it passed in Options.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return if (resultCode == Activity.RESULT_OK) Result.Success else Result.Cancelled
    }

    enum class CameraFacing { BACK, FRONT }

    data class Options(
        val outputUri: Uri,
        val outputFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        val cameraFacing: CameraFacing = CameraFacing.BACK
    )

    sealed interface Result {
        object Success : Result
        object Cancelled : Result
    }

    companion object {
        fun isAvailable(context: Context): Boolean = Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.packageManager) != null
    }
}
