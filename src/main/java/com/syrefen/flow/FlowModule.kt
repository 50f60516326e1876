/*
 * Registers one shared TraversalHolder and a DefaultFlowViewListener as Koin singletons.
 */
package com.syrefen.flow

import org.koin.dsl.module

val flowModule = module {
    single { TraversalHolder() }
    single<FlowViewListener> { DefaultFlowViewListener(get(), get()) }
}
