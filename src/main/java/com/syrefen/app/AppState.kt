/*
 * Foreground or background state emitted by the app state service.
 */
package com.syrefen.app

enum class AppState {
    FOREGROUND,
    BACKGROUND,
}
