package services

/**
 * Goes back in the app's navigation; served as "syrefen.navigation-service".
 */
interface NavigationService {

    fun goBack(supportAnimation: Boolean)

    /**
     * Leaves the screen on top, as the back button does.
     */
    fun finish(supportAnimation: Boolean) = goBack(supportAnimation)
}
