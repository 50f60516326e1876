package extensions

import activity.ActivityRefFactory
import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import app.util.ActivityLauncher
import services.ActivityService
import services.activityService

/**
 * The activity that hosts this context, reached through its activity service.
 */
fun getActivity(context: Context): AppCompatActivity = context.activityService.activity

fun Context.activity(): AppCompatActivity = activityService.activity

val Context.activityServices: ActivityService
    get() = activityService

fun Context.activityHost(): ActivityService = activityService

/**
 * The hosting activity as the launcher that starts activities for this context.
 */
fun Context.baseActivity(): ActivityLauncher = ActivityRefFactory.get(this)

/**
 * The hosting activity's registry for activity results.
 */
fun getSingleEventDriver(context: Context): ActivityResultRegistry = ActivityRefFactory.registry(context)
