package app.context

import activity.ActivityRefFactory
import android.content.Context
import androidx.activity.result.ActivityResultRegistry

/**
 * The activity-result registry of the activity this context belongs to, for views that register
 * their own result callbacks.
 */
val Context.resultRegistry: ActivityResultRegistry
    get() = ActivityRefFactory.registry(this)
