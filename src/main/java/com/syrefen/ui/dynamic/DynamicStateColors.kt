package com.syrefen.ui.dynamic

import com.clean.country.R

/**
 * The colour of the second (not activated, not selected) state of the selectable tab, text and
 * icon transformers, as the other selectable transformers use it.
 */
object AttendeeItem {
    val colorRes = R.color.selectable_item
}

/**
 * The theme attribute whose colour the activated transformers give the not-activated state.
 */
object LocaleProvider {
    val colorAttr = android.R.attr.textColorSecondary
    val attributeRes = android.R.attr.textColorSecondary
}
