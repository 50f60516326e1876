/*
 * Open no-op MeetingServiceListener whose one callback ignores its parameter.
 */
package com.syrefen.zoom

import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener

open class EmptyMeetingServiceListener : MeetingServiceListener {
    override fun onMeetingParameterNotification(parameter: MeetingParameter?) {
    }
}
