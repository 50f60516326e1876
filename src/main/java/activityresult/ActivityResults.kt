package activityresult

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import activity.ActivityRefFactory

/**
 * The activity-result registry of the activity that hosts this context; throws when it belongs to
 * none.
 */
fun Context.requireActivityResultRegistry(): ActivityResultRegistry = ActivityRefFactory.registry(this)
