/*
 * Fetches chat server settings once and stores them locally. updateSettings skips the fetch when a
 * last-update record exists. Otherwise it asks the API for everything since the epoch. In one
 * transaction it then saves only the file upload size limit, deletes removed keys and records the
 * update time.
 */
package com.syrefen.chats.service

import com.syrefen.ControlledRunner
import com.syrefen.chats.data.ChatSetting
import com.syrefen.chats.data.ChatSettingsDao
import com.syrefen.chats.data.ChatSettingsVersion
import garnevan.GarneVanFactory
import java.util.Date
import logging.Logger
import java.util.concurrent.CancellationException

internal class ChatSettingsUpdater(
    private val api: GarneVanFactory.ChatApi,
    private val settingsDao: ChatSettingsDao
) {

    private val runner = ControlledRunner<Unit>()

    suspend fun updateSettings() {
        runner.joinPreviousOrRun {
            try {
                // Settings are only fetched when none have been stored yet
                settingsDao.getLastUpdate() ?: run {
                    // Date(0) is the epoch, so the request covers every setting change the server
                    // has.
                    val settings = api.getUpdatesSince(Date(0))

                    settingsDao.runInTransaction {
                        settingsDao.insertRooms(
                            settings.update.filterKeys { it == "FileUpload_MaxFileSize" }.map { (k, v) ->
                                ChatSetting(k, v)
                            }
                        )
                        settingsDao.deleteRooms(settings.remove.keys)
                        settingsDao.insertRoom(ChatSettingsVersion(time = System.currentTimeMillis()))
                    }
                }
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so coroutine cancellation still propagates; every other
                // failure is only logged, and no last-update row is written for it.
                throw ce
            } catch (e: Throwable) {
                Logger.d("Chat", "Unable to update chat settings: ${e.message}")
            }
        }
    }
}
