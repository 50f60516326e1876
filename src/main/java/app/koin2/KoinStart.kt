/*
 * Starts Koin through the platform's default global context, not through KoinManager.
 */
package app.koin2

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

fun koinStart(appDeclaration: KoinApplication.() -> Unit): KoinApplication = KoinPlatformTools.defaultContext().startKoin(appDeclaration)
