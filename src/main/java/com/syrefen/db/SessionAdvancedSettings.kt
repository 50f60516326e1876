package com.syrefen.db

/**
 * Advanced settings a session enables; stored as bits by ordinal.
 */
enum class SessionAdvancedSettings {
    QUESTIONS,
    ADVANCED_SETTINGS_ENABLED
}
