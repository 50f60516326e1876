/*
 * Describes a header view that receives tab data and the favorite button's checked state.
 */
package com.syrefen.ui.session

internal interface SessionHeaderView {

    fun setData(data: SessionTabsData)

    fun setFavoriteButtonChecked(checked: Boolean)
}
