/*
 * Presenter contract covering start and stop, attaching a nullable view, button clicks and back.
 */
package com.syrefen.multievent.ui.details

internal interface EventDetailsPresenter {
    fun start()
    fun stop()
    fun attachView(view: EventDetailsView?)
    fun onButtonClick(button: EventButton)
    fun onBackPressed()
}
