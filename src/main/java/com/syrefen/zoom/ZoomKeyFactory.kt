/*
 * Implements the imported provider by wrapping each meeting id and meeting in a ZoomKey.
 */
package com.syrefen.zoom

import com.syrefen.ZoomKeyFactory as ZoomKeyProvider

internal class ZoomKeyFactory : ZoomKeyProvider {
    override fun createZoomKey(meetingId: Long, meeting: ZoomMeeting): ZoomKey {
        return ZoomKey(meetingId, meeting)
    }
}
