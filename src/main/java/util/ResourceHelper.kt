package util

import resources.toResourceId

/**
 * Looks up resources by the names that the content gives them.
 */
object ResourceHelper {

    /**
     * The drawable named [name], or [default] when there is none by that name.
     */
    fun getResourceId(name: String?, default: Int): Int = name.toResourceId(default)

    /**
     * The drawable named [name], or 0 (no drawable) when there is none by that name.
     */
    fun getDrawableRes(name: String?): Int = name.toResourceId(0)
}
