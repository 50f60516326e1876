package com.syrefen

/**
 * The build the app runs as.
 */
enum class BuildType {
    DEBUG,
    RELEASE
}
