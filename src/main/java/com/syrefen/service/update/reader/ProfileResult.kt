/*
 * Sealed result of a profile read: three objects that carry no data, or a profile paired with its
 * notification settings, so a when over it covers all four cases.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.api.mobile.entities.Profile
import com.syrefen.service.update.reader.ReadOperation.ReadResult

internal sealed interface ProfileResult : ReadResult {

    object ProfileDeferred : ProfileResult

    object ProfileIgnored : ProfileResult

    object ProfileSkipped : ProfileResult

    class ProfileAndSettings internal constructor(
        val profile: Profile,
        val settings: NotificationsSettings
    ) : ProfileResult
}
