/*
 * Koin module that wires the media viewer. It provides a navigator, a media service that is also
 * bound as MediaController, a SQLDelight position database with its DAO, and an overlay view model
 * built partly from caller-supplied parameters.
 */
package com.syrefen.mediaviewer

import com.syrefen.PermissionNavigator
import com.syrefen.mediaviewer.pip.VideoOverlayViewModel
import com.syrefen.mediaviewer.service.DefaultMediaService
import com.squareup.sqldelight.android.AndroidSqliteDriver
import media.MediaController
import media.position.MediaPositionDao
import media.position.MediaPositionRepository
import media.position.MediaViewerDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val mediaViewerModule = module {
    single<PermissionNavigator> { MediaViewerNavigator() }
    // Bound as MediaController as well, so both lookups resolve to the same single instance.
    single { DefaultMediaService(get()) } bind MediaController::class

    single {
        val schema = MediaViewerDatabase.Companion.schema
        val context = androidContext()
        // The database file name is read from Koin properties, so that property must be set before
        // this single is first resolved.
        val name = getProperty<String>("mediaPositions.db.name")
        val callback = MediaViewerDatabase.schema
            .run { SynchronousPragmaCallback(this) }
        MediaViewerDatabase.createDatabase(
            AndroidSqliteDriver(schema, context, name, callback = callback, cacheSize = 100)
        )
    }
    // The DAO wraps the queries of the single database defined above.
    single<MediaPositionDao> { MediaPositionRepository(get<MediaViewerDatabase>().queries) }

    // Callers pass the media as a parameter; the preferences and saved positions come from the
    // graph.
    viewModel { params ->
        VideoOverlayViewModel(
            media = params.get(),
            appPreferences = get(),
            savedPositions = get(),
        )
    }
}
