/*
 * Stores a profile's group entries; reads arrive as a flow of ids, and no call here suspends.
 */
package com.syrefen.profile.data

import kotlinx.coroutines.flow.Flow

interface ProfileGroupsStorage {

    fun observeGroupIds(profileId: Long): Flow<List<Long>>

    fun saveGroupItems(items: List<ProfileEntry>)

    fun deleteGroups(profileId: Long)
}
