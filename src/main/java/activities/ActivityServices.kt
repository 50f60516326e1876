package activities

import android.content.Context
import services.ActivityService
import services.activityService

/**
 * The activity that hosts a context, served as "syrefen.activity-service".
 */
object ActivityServices {

    operator fun get(context: Context): ActivityService = context.activityService
}
