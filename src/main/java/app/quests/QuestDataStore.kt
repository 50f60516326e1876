/*
 * Contract for a holder of one QuestData, with suspend load, fetch, sync, delete and save
 * operations plus a release call.
 */
package app.quests

import android.content.Context

interface QuestDataStore {
    val data: QuestData

    val isActive: Boolean

    suspend fun loadData(context: Context)

    suspend fun fetchData(context: Context)

    suspend fun syncData()

    suspend fun deleteData()

    suspend fun saveData(context: Context)

    fun release()
}
