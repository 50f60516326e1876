/*
 * Presenter contract to attach and detach a ZoomScreen, with appear, disappear and destroy hooks.
 */
package com.syrefen.zoom

interface ZoomViewPresenter {
    fun attachView(view: ZoomScreen)

    fun detachView()

    fun onViewAppeared()

    fun onViewWillDisappear()

    fun onDestroy()
}
