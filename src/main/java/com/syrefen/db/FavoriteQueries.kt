package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

interface FavoriteQueries : Transacter {
	/**
	 * Returns Query<Long>, unlike insertSession, which returns nothing, so only this insert hands a
	 * value back to the caller.
	 */
	fun insertFavorite(
		eventId: Long,
		deviceId: String,
		entityId: Long,
		type: FavoriteType
	): Query<Long>

	fun insertSession(
		eventId: Long,
		userId: String,
		serverId: String?,
		sessionId: Long,
		type: FavoriteType,
		deleted: Boolean,
		updateTime: Date?
	)

	fun deleteFavorite(eventId: Long, entityId: Long, type: FavoriteType)

	fun deleteByEvent(eventId: Long)

	fun isFavorite(
		eventId: Long,
		deleted: Boolean,
		userId: String,
		entityId: Long,
		type: FavoriteType
	): Query<Boolean>

	fun deleteByLocale(locale: String?)

	fun countFavorites(eventId: Long, type: FavoriteType, deviceId: String): Query<Long>

	fun selectFavorite(eventId: Long, userId: String, entityId: Long, type: FavoriteType): Query<Favorite>

	fun selectFavoriteByEntity(eventId: Long, userId: String): Query<Favorite>

	fun updateStartDate(
		locale: String?,
		date: Date?,
		eventId: Long
	)

	fun selectAttendee(eventId: Long, userId: String): Query<Deleted>

	/**
	 * Takes no attendee or device id; eventId is the only scope given.
	 */
	fun updateAuthorized(authorized: Boolean, id: Long)
}
