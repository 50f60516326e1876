/*
 * Callbacks for a dismissal and for the launch of a given ZoomMeeting.
 */
package com.syrefen.zoom

interface ZoomListener {

    fun onDismiss()

    fun onLaunch(meeting: ZoomMeeting)
}
