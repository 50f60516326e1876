/*
 * Installs a LongPressTouchListener on the view, replacing any existing touch listener, and
 * returns the listener.
 */
package com.syrefen.multievent.ui.list

import android.view.View

internal fun View.setLongPressListener(action: (View) -> Unit): View.OnTouchListener =
    LongPressTouchListener(action).also {
        setOnTouchListener(it)
    }
