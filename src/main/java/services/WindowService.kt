package services

/**
 * Tells listeners when the activity's window gains or loses focus; served as "syrefen.window-service".
 */
interface WindowService {

    fun addFocusListener(listener: FocusListener)

    fun removeFocusListener(listener: FocusListener)

    fun interface FocusListener {

        fun onWindowFocusChanged(hasFocus: Boolean)
    }
}
