package activity

import services.ActivityService

/**
 * Hands the activity's results to the views and presenters that asked for them.
 */
interface ActivityResultHandler {

    /**
     * Receives the results of activities; the activity hands them down to the view on top.
     */
    interface Listener : ActivityService.ActivityListener
}
