/*
 * View contract that sets the event title and the button's text and click handler.
 */
package com.syrefen.zoom

import android.view.View

interface ZoomScreen {
    fun setEventName(eventName: CharSequence)

    fun setState(state: ButtonState)

    fun setButton(text: CharSequence, action: () -> Unit)

    class ButtonState(val buttonText: CharSequence, val clickListener: View.OnClickListener?)
}
