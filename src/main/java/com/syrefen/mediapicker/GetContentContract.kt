/*
 * Asks the system for any openable document of any MIME type. It reports the chosen item's URI, or
 * Cancelled when the picker does not return RESULT_OK.
 */
package com.syrefen.mediapicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class GetContentContract : ActivityResultContract<Unit, GetContentContract.GetContentResult>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
    }

    /**
     * Success can still hold a null URI when the returned intent or its data is absent.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): GetContentResult = if (resultCode == Activity.RESULT_OK) {
        GetContentResult.Success(intent?.data)
    }
    else {
        GetContentResult.Cancelled
    }

    interface GetContentResult {
        data class Success(val uri: Uri?) : GetContentResult
        object Cancelled : GetContentResult
    }
}
