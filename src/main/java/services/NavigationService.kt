package services

/**
 * Goes back in the app's navigation; served as "syrefen.navigation-service".
 */
interface NavigationService {

    fun goBack(supportAnimation: Boolean)
}
