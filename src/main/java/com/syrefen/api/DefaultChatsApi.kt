/*
 * Sends a profile's chat room settings, with both tokens, to the mobile API inside runApi and
 * returns whatever that call yields.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.ChatRoomSettings

class DefaultChatsApi(private val mobileApi: MobileApi) : ChatRoomApi {

    override suspend fun updateChatRoom(profileId: Long, apiToken: String, authToken: String, settings: ChatRoomSettings) = runApi {
        mobileApi.updateChatRoomSettings(profileId, apiToken, authToken, settings)
    }
}
