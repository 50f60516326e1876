package com.syrefen.profile.data

interface MutableProfileRepository : ProfileRepository {

    /**
     * The photo is the text value under the field id "imageUrl".
     */
    suspend fun updatePhoto(profileId: Long, imageUrl: String)

    suspend fun deletePhoto(profileId: Long)
}
