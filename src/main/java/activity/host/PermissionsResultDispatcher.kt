package activity.host

/**
 * Receives the results of permission requests; the activity hands them down to the view on top.
 */
interface PermissionsResultDispatcher {

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
