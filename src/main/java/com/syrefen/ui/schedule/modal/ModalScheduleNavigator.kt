/*
 * Schedule routing plus close, which dismisses the modal.
 */
package com.syrefen.ui.schedule.modal

import com.syrefen.ui.schedule.common.ScheduleRouter

internal interface ModalScheduleNavigator : ScheduleRouter {

  fun close()

}
