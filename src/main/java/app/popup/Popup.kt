package app.popup

import android.content.Context

/**
 * Pops up something to attract users attention and let them take some action.
 */
interface Popup {

    /**
     * Callers that pass only onConfirm get the defaults: no onCancel and cancelable = false, so
     * the popup cannot be canceled.
     */
    interface PopupFactory {

        /**
         * Creates a new popup instance.
         * @param onConfirm Is called when the popup is confirmed by user.
         * @param onCancel Is called when the popup is canceled.
         * @param cancelable If true the popup may be canceled.
         * @return Your popup instance.
         */
        fun create(
            onConfirm: () -> Unit,
            onCancel: (() -> Unit)? = null,
            cancelable: Boolean = false
        ): Popup
    }

    /**
     * Closes the currently displayed popup if any.
     */
    fun dismiss()

    /**
     * Checks if the popup can be actually displayed to user.
     * @param context The popup context.
     * @return True to allow showing.
     */
    fun canShow(context: Context): Boolean
}
