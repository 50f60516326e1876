package com.syrefen.badges

import com.syrefen.app.EventBus2
import com.syrefen.events.EventComponentsSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val badgesModule = module {
    // One BadgeService per Koin context, built lazily on first request.
    single<BadgeService> {
        // Creation fails unless all four dependencies are declared in loaded modules.
        DefaultBadgeService(
            context = androidContext(),
            eventBus = get<EventBus2>(),
            components = get<EventComponentsSource>(),
            sources = get<BadgeSources>()
        )
    }
}
