/*
 * Wraps a no-argument action as a dialog click listener that ignores which button was pressed.
 */
package com.syrefen.quests.scorm

import android.content.DialogInterface

class DialogActionListener(
    private val action: () -> Unit,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) =
        action.invoke()
}
