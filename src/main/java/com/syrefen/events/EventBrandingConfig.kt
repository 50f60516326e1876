package com.syrefen.events

import java.io.File

/**
 * Event branding configuration parameters for [Initializer]
 */
class EventBrandingConfig(
    /**
     * Asset path of the properties file for given application
     */
    val propertiesAssetPath: String,

    /**
     * Properties key containing event id
     */
    val propertiesEventIdKey: String,

    /**
     * Asset path format for event settings resource
     */
    val settingsAssetPathFormat: String,

    /**
     * Asset path format for event strings resource
     */
    val stringsAssetPathFormat: String,

    /**
     * Array of database sources used during the event initialization
     */
    val databases: Array<DatabaseSource>
) {

    /**
     * Database source used by initializer
     */
    sealed interface DatabaseSource {

        /**
         * Destination of the database
         */
        val path: File

        /**
         * Sealed, so these two kinds are the only ones. This kind names a bundled asset as its
         * source and path as its destination.
         */
        class AssetDatabase(override val path: File, val asset: String) : DatabaseSource

        /**
         * Database found at path, with no asset behind it.
         */
        class FileDatabase(override val path: File) : DatabaseSource
    }
}
