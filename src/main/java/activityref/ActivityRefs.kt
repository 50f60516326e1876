package activityref

import android.content.Context
import activity.ActivityRefFactory
import app.util.ActivityLauncher

/**
 * The hosting activity as the launcher that starts activities for this context.
 */
fun Context.getActivityRef(): ActivityLauncher = ActivityRefFactory.get(this)
