/*
 * Registers the event update services with Koin: EventUpdater is one shared instance, while the
 * checker, request factory, readers and writer are created anew on each injection, with arguments
 * resolved from the container by type.
 */
package com.syrefen.service.update

import com.syrefen.db.Database
import com.syrefen.service.update.assets.EventAssetsReader
import com.syrefen.service.update.reader.EventDataReader
import com.syrefen.service.update.writer.EventDataWriter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val eventUpdaterModule: Module = module {
    single<EventUpdater> {
        DefaultEventUpdater(get(), get(), get(), get(), get(), get())
    }
    factory {
        EventVersionChecker(get<Database>().contentVersionQueries)
    }
    factory {
        EventDataRequestFactory(get(), get(), get(), get())
    }
    factory {
        EventDataReader(
            get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get()
        )
    }
    factory {
        // androidContext() needs the Koin application to have been started with an Android
        // context.
        EventAssetsReader(androidContext(), get())
    }
    factory {
        EventDataWriter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
