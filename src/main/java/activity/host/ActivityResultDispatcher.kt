package activity.host

import services.ActivityService

/**
 * Receives the results of activities; the activity hands them down to the view on top.
 */
typealias ActivityResultDispatcher = ActivityService.ActivityListener
