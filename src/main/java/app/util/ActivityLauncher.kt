/*
 * Declares what the intent helpers need from their host: a context, starting activities,
 * requesting permissions and registering result callbacks, so those helpers can be extensions on
 * this interface.
 */
package app.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LifecycleOwner

interface ActivityLauncher {

    val context: Context

    fun startActivity(intent: Intent)
    fun startActivityForResult(intent: Intent, requestCode: Int)
    fun requestPermissions(permissions: Array<String>, requestCode: Int)

    /**
     * Registration is keyed by a string and bound to a lifecycle owner, and it returns a launcher
     * that takes inputs of type I.
     */
    fun <I, O> registerForActivityResult(
        key: String,
        owner: LifecycleOwner,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>
}
