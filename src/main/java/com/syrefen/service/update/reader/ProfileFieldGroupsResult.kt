package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Sealed. The internal constructor limits creating a success to this module, and groups may be
 * an empty list.
 */
internal sealed interface ProfileFieldGroupsResult : ReadResult {

    object ProfileFieldGroupsEmpty : ProfileFieldGroupsResult

    class ProfileFieldGroupsSuccess internal constructor(val groups: List<ProfileFieldGroup>) : ProfileFieldGroupsResult
}
