package com.syrefen.profile.data

interface MutableProfileRepository : ProfileRepository {

    /**
     * Acts on one field; resetProfile acts on the whole profile.
     */
    suspend fun hideField(profileId: Long, fieldId: String)

    suspend fun resetProfile(profileId: Long)
}
