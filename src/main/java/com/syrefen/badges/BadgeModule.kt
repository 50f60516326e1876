package com.syrefen.badges

import com.syrefen.app.EventIdStore
import com.syrefen.events.EventComponentsSource
import org.koin.dsl.module

val badgesModule = module {
    // One BadgeService per Koin context, built lazily on first request.
    single<BadgeService> {
        // Creation fails unless all three dependencies are declared in loaded modules.
        DefaultBadgeService(
            eventBus = get<EventIdStore>(),
            components = get<EventComponentsSource>(),
            sources = get<BadgeSources>()
        )
    }
}
