package com.syrefen.react

import com.syrefen.ReactNavigator
import org.koin.dsl.module

/**
 * React screens are opened through the one ReactNavigator; the keys build their models themselves.
 */
val reactModule = module {
    single<ReactNavigator> { ReactRouteHandler() }
}
