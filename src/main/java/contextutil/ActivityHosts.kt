package contextutil

import android.content.Context
import services.ActivityService
import services.activityService

/**
 * The activity that hosts this context, served as "syrefen.activity-service".
 */
fun findActivityHost(context: Context): ActivityService = context.activityService
