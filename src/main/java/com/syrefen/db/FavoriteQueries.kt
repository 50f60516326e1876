package com.syrefen.db

import ji.c_2
import ji.f_2
import java.util.Date

interface FavoriteQueries : f_2 {
	/**
	 * Returns c_2<Long>, unlike insertSession, which returns nothing, so only this insert hands a
	 * value back to the caller.
	 */
	fun insertFavorite(
		eventId: Long,
		deviceId: String,
		entityId: Long,
		type: FavoriteType
	): c_2<Long>

	fun insertSession(
		eventId: Long,
		deviceId: String,
		locale: String,
		entityId: Long,
		type: FavoriteType,
		deleted: Boolean,
		favorite: Date
	)

	fun deleteFavorite(eventId: Long, entityId: Long, type: FavoriteType)

	fun deleteByEvent(eventId: Long)

	fun isFavorite(
		eventId: Long,
		deleted: Boolean,
		userId: String,
		entityId: Long,
		type: FavoriteType
	): c_2<Boolean>

	fun deleteByLocale(locale: String)

	fun countFavorites(eventId: Long, type: FavoriteType, deviceId: String): c_2<Long>

	fun selectFavorite(eventId: Long, userId: String, entityId: Long, type: FavoriteType): c_2<Favorite>

	fun selectFavoriteByEntity(eventId: Long, userId: String): c_2<Favorite>

	fun updateStartDate(
		locale: String,
		date: Date,
		eventId: Long
	)

	fun selectAttendee(eventId: Long, userId: String): c_2<Deleted>

	/**
	 * Takes no attendee or device id; eventId is the only scope given.
	 */
	fun updateAuthorized(authorized: Boolean, eventId: Long)
}
