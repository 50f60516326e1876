package com.syrefen.menu

import com.syrefen.TabNavigator
import org.koin.dsl.module

val menuModule = module {
    // One shared MenuRouteHandler serves every TabNavigator request.
    single<TabNavigator> { MenuRouteHandler() }
}
