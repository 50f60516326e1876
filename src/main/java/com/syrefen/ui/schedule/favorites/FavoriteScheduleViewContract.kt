/*
 * Display operations the presenter drives on the favorites screen.
 */
package com.syrefen.ui.schedule.favorites

internal interface FavoriteScheduleViewContract {
	fun showSchedule(schedule: FavoriteScheduleData)
	fun hideProgress()
	fun showEmpty()
	fun showContent()
}
