package com.syrefen.polls.service

/**
 * Keeps the stored session polls and session ratings of the current event up to date while
 * started.
 */
interface PollsSyncService {

    fun start()

    fun stop()
}
