package icons

import resources.R
import resources.toResourceId

/**
 * The drawable that an icon name from the content names, or the icon placeholder when there is
 * none by that name.
 */
fun String?.iconRes(): Int = toResourceId(R.drawable.icon_placeholder)
