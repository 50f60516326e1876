package app.koin2

import org.koin.core.KoinApplication
import platform.KoinLazyModes

/**
 * Delegates startup to KoinLazyModes.defaultContext().
 */
fun koinStart(appDeclaration: KoinApplication.() -> Unit): KoinApplication = KoinLazyModes.defaultContext().start(appDeclaration)
