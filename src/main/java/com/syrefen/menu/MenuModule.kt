package com.syrefen.menu

import com.syrefen.FlowHistory
import org.koin.dsl.module

val menuModule = module {
    // One shared MenuRouteHandler serves every FlowHistory request.
    single<FlowHistory> { MenuRouteHandler() }
}
