package com.syrefen.badges

import com.syrefen.app.EventIdStore
import com.syrefen.events.EventComponentsSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val badgesModule = module {
    // One BadgeService per Koin context, built lazily on first request.
    single<BadgeService> {
        // Creation fails unless all four dependencies are declared in loaded modules.
        DefaultBadgeService(
            context = androidContext(),
            eventBus = get<EventIdStore>(),
            components = get<EventComponentsSource>(),
            sources = get<BadgeSources>()
        )
    }
}
