package activityresult

import activity.ActivityRefFactory
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LifecycleOwner
import app.util.ActivityLauncher
import services.ActivityService

/**
 * The hosting activity as a registry for activity results, reached from a view's context.
 */
class ActivityRef(private val launcher: ActivityLauncher) {

    /**
     * Registers [onResult] under [key] for as long as [activityResultListener]'s lifecycle lasts.
     */
    fun <I, O> register(
        key: String,
        activityResultListener: LifecycleOwner,
        contract: ActivityResultContract<I, O>,
        onResult: (O) -> Unit
    ): ActivityResultLauncher<I> = launcher.registerForActivityResult(key, activityResultListener, contract) { onResult(it) }

    /**
     * A view that receives the results of activities started with request codes.
     */
    interface ActivityResultListener : ActivityService.ActivityListener
}

fun Context.asReferent(): ActivityRef = ActivityRef(ActivityRefFactory.get(this))
