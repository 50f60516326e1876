package activity

import android.content.Context
import services.NavigationService

/**
 * The hosting activity's navigation, served as "syrefen.navigation-service".
 */
fun Context.asActivity(): NavigationService =
    getSystemService("syrefen.navigation-service") as NavigationService

fun activityController(context: Context): NavigationService = context.asActivity()
