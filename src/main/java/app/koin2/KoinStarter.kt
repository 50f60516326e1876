/*
 * Contract for starting one Koin application from a declaration and retrieving its Koin.
 */
package app.koin2

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface KoinStarter {
  fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication
  fun get(): Koin
}
