/*
 * Declares presenter callbacks for binding a card view, refreshing, cancelling and destroying.
 */
package com.syrefen.profile.ui.card

interface CardPresenter {
    fun bind(view: CardView)
    fun onRefresh()
    fun onCancel()
    fun onDestroy()
}
