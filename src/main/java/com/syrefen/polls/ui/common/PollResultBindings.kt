/*
 * Extension setters write result fields onto a close card's views. The text setter also decides
 * whether the summary shows at all.
 */
package com.syrefen.polls.ui.common

import android.content.res.ColorStateList
import android.view.View
import bindings.CloseCardBinding

internal fun CloseCardBinding.closeAction(action: (View) -> Unit) {
    closeButton.visibility = View.VISIBLE
    closeButton.setOnClickListener {
        action(it)
    }
}

internal fun CloseCardBinding.cardColor(color: Int) {
    root.backgroundTintList = ColorStateList.valueOf(color)
}

internal fun CloseCardBinding.header(header: String) {
    titleView.text = header
}

internal fun CloseCardBinding.icon(icon: Int) {
    iconView.setImageResource(icon)
}

internal fun CloseCardBinding.text(text: String?) {
    // Null text hides the summary with GONE, so it takes no space. Any string, even an empty one,
    // shows it.
    summaryView.visibility = if (text != null) View.VISIBLE else View.GONE
    summaryView.text = text
}
