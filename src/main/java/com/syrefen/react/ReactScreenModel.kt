package com.syrefen.react

/**
 * What the React screen's presenter asks of its model.
 */
internal interface ReactScreenModel {
    fun canDrawOverlay(): Boolean

    suspend fun getReactApp(): ReactApp

    fun getScreenName(): String
}
