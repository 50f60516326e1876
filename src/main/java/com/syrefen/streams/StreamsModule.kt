/*
 * Koin wiring for streams. The key factory and the repository are singletons. Each view model is
 * built on request, with its first argument from caller parameters and the rest resolved from the
 * container.
 */
package com.syrefen.streams

import com.syrefen.StreamsKeyFactory
import com.syrefen.streams.data.DefaultStreamsRepository
import com.syrefen.streams.data.StreamsRepository
import com.syrefen.streams.ui.selector.StreamSelectorViewModel
import com.syrefen.streams.ui.streams.StreamsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val streamsModule = module {
    single<StreamsKeyFactory> { DefaultStreamsKeyFactory() }

    single<StreamsRepository> { DefaultStreamsRepository(get(), get()) }

    // Eleven arguments: the first comes from params, and the other ten are looked up by type.
    viewModel { params ->
        StreamsViewModel(
            params.get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel { params ->
        StreamSelectorViewModel(
            params.get(),
            get(),
            get()
        )
    }
}
