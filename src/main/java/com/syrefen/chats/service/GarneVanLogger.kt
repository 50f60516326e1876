package com.syrefen.chats.service

import garnevan.ChatLogger
import logging.Logger

/**
 * Routes the debug and info overrides to Logger under the single tag "GarneVan".
 */
class GarneVanLogger : ChatLogger {

    companion object {
        private const val TAG = "GarneVan"
    }

    override fun debug(message: String) {
        Logger.debug(TAG, message)
    }

    override fun info(message: String) {
        Logger.info(TAG, message)
    }
}
