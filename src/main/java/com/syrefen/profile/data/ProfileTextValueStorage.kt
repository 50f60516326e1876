/*
 * Persists a profile's text field values: reads with or without a field-id filter, update and
 * delete of a single value by field id, and bulk save and per-profile delete.
 */
package com.syrefen.profile.data

import kotlinx.coroutines.flow.Flow

interface ProfileTextValueStorage {

    suspend fun getTextValuesByFieldIds(profileId: Long, fieldIds: Set<String>): List<ProfileTextValue>

    suspend fun getTextValues(profileId: Long): List<ProfileTextValue>

    fun observeTextValues(profileId: Long, fieldIds: Set<String> = emptySet()): Flow<List<ProfileTextValue>>

    suspend fun updateTextValue(profileId: Long, fieldId: String, value: String)

    fun deleteTextValues(profileId: Long)

    suspend fun deleteTextValue(profileId: Long, fieldId: String)

    fun saveTextValues(values: List<ProfileTextValue>)
}
