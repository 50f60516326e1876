/*
 * Prepares an event's bundled data at startup. initialize reads the event id from a properties
 * asset, wipes the configured databases when that id differs from the stored one, copies asset
 * databases, and then copies per-locale settings and strings files. The stored id is updated only
 * after the event files are copied. Each step catches and logs its own errors.
 */
package com.syrefen.events

import android.content.res.AssetManager
import com.syrefen.app.EventIdStore
import com.syrefen.app.LocaleSettings
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.Properties

class DefaultBrandedEventManager(
    private val settings: EventBrandingConfig,
    private val appPreferences: EventIdStore,
    private val appLocales: LocaleSettings,
    private val eventSettings: EventSettingsStore,
    private val eventStrings: EventStringsStore,
    private val assets: AssetManager
) : Initializer, KoinComponent {

    override suspend fun initialize() {
        val properties = Properties()
        assets.open(settings.propertiesAssetPath).use {
            properties.load(it)
        }

        // A missing key or a non-numeric value throws here, before any file is touched.
        val eventId = properties.getProperty(settings.propertiesEventIdKey).toLong()

        if (appPreferences.currentEventId != eventId) {
            deleteDatabases()
        }

        copyDatabases()
        copyEventFiles(eventId)
    }

    private fun deleteDatabases() {
        try {
            // All deletions share this one catch, so a throw here or partway through the loop
            // skips the remaining databases.
            appLocales.saveLocale(null)

            settings.databases.forEach {
                val dbPath = it.path.absolutePath

                it.path.delete()

                // SQLite keeps these side files beside the database, and leftovers could be
                // applied to a fresh copy.
                File("$dbPath-shm").delete()
                File("$dbPath-wal").delete()
                File("$dbPath-journal").delete()
            }
        } catch (e: Throwable) {
            Logger.error(TAG, "Unable to delete database", e)
        }
    }

    private fun copyDatabases() {
        try {
            settings.databases
                .filterIsInstance<EventBrandingConfig.DatabaseSource.AssetDatabase>()
                .forEach {
                    val tempFilePath = File(it.path.parent, "core-db-temp")

                    copyAsset(assets, it.asset, tempFilePath)

                    if (!it.path.exists()) it.path.parentFile?.mkdirs()
                    // An existing database is kept, so the asset reaches this path only on first
                    // install or after deleteDatabases.
                    if (!it.path.exists()) copyAsset(assets, it.asset, it.path)
                }
        } catch (e: Throwable) {
            Logger.error(TAG, "Unable to copy database", e)
        }
    }

    private suspend fun copyEventFiles(eventId: Long) {
        try {
            // Resolved from Koin at call time rather than injected through the constructor.
            val locales = get<EventLocalesStore>().getLocales(eventId)

            locales.forEach { locale ->
                val settingsFile = eventSettings.settingsFile(eventId, locale)

                if (!settingsFile.exists()) {
                    // Locale.US keeps the path formatting independent of the device locale.
                    // Existing files are never overwritten.
                    copyAsset(assets, String.format(Locale.US, settings.settingsAssetPathFormat, locale), settingsFile)
                }

                val stringsFile = eventStrings.stringsFile(eventId, locale)

                if (!stringsFile.exists()) {
                    copyAsset(assets, String.format(Locale.US, settings.stringsAssetPathFormat, locale), stringsFile)
                }
            }

            appPreferences.setCurrentEventId(eventId)
        } catch (e: Throwable) {
            Logger.error(TAG, "Unable to copy event settings", e)
        }
    }

    /**
     * Returns the bytes copied. FileOutputStream creates or truncates the target, and both streams
     * close even on failure.
     */
    private fun copyAsset(assets: AssetManager, assetFilePath: String, resultFilePath: File): Long {
        return assets.open(assetFilePath).use { input ->
            FileOutputStream(resultFilePath).use { output ->
                input.copyTo(output)
            }
        }
    }

    companion object {
        private const val TAG = "BrandedEventManager"
    }
}
