package com.syrefen.metrics

/**
 * Reports the user's activity to the backend while started.
 */
interface UserActivityService {

    fun start()

    fun stop()
}
