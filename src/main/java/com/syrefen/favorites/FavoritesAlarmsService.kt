package com.syrefen.favorites

/**
 * Schedules a reminder alarm for each favourite session, and cancels them when alarms are off.
 */
interface FavoritesAlarmsService {

    fun start()
}
