package activity.host

/**
 * A view that takes part in back handling: told when back found nothing else to do, and when its
 * screen becomes active or inactive.
 */
interface BackHandler {

    /**
     * Returns true when the view handled the back press.
     */
    fun onBackFallback(): Boolean

    fun onActiveChanged(active: Boolean)
}
