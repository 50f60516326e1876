package com.syrefen.flow

interface BackPressHandler {
    // Handles a back button event
    fun onBackPressed(): Boolean
}
