/*
 * Supplies the splash presenter with its start action and an authorization step.
 */
package com.syrefen.ui.splash

interface SplashDataSource {

    suspend fun loadAction(): Splash.Action

    suspend fun authorize()
}
