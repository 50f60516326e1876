/*
 * Keeps one Koin application behind a lock. start builds a fresh application, registers it, runs
 * the caller's declaration on it and creates eager instances. get returns the registered Koin, or
 * fails if start never ran.
 */
package app.koin2

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinManager: KoinStarter {
  private var koinApplication: KoinApplication? = null
  private var koin: Koin? = null

  override fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication = synchronized(this) {
    KoinApplication.init().also { application ->
      registerApplication(application)
      appDeclaration(application)
      application.createEagerInstances()
    }
  }

  override fun get() = koin ?: error("KoinApplication has not been started")

  private fun registerApplication(koinApplication: KoinApplication) {
    if (koin != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
    this.koinApplication = koinApplication
    koin = koinApplication.koin
  }
}
