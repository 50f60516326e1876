/*
 * Declares the attendee queries for one event and locale. Read methods return SQLDelight Query
 * objects that only run when a caller executes them, while insert, update and delete methods run
 * at once. Transacter lets callers wrap several of these calls in one transaction.
 */
package com.syrefen.db

public interface AttendeesDataQueries : com.squareup.sqldelight.Transacter {
  public fun isAttendeeAuthorized(eventId: kotlin.Long, locale: kotlin.String): com.squareup.sqldelight.Query<Boolean>

  /**
   * The mapper gets each row as its six column values in order, so the caller's lambda decides the
   * result type T.
   */
  public fun <T : Any> selectAttendeeDetails(
    eventId: kotlin.Long,
    locale: kotlin.String,
    mapper: (kotlin.String?, kotlin.String?, com.syrefen.db.AttendeeRole, kotlin.Boolean,
        kotlin.String?, kotlin.String?) -> T,
  ): com.squareup.sqldelight.Query<T>

  public fun selectAttendees(eventId: kotlin.Long, locale: kotlin.String):
      com.squareup.sqldelight.Query<AttendeeMeetingData>

  /**
   * The ids arrive as one collection, so a whole batch goes to a single call.
   */
  public fun deleteAttendees(eventId: kotlin.Long, locale: kotlin.String, attendeeId: Collection<kotlin.Long>)

  public fun selectAttendeeCard(eventId: kotlin.Long, locale: kotlin.String):
      com.squareup.sqldelight.Query<AttendeeDetails>

  /**
   * This uses the same mapper pattern with two nullable string columns, so no fixed row class is
   * built.
   */
  public fun <T : Any> selectAttendeeNames(
    eventId: kotlin.Long,
    locale: kotlin.String,
    mapper: (kotlin.String?, kotlin.String?) -> T,
  ): com.squareup.sqldelight.Query<T>

  public fun <T : Any> selectAttendeeInfo(
    eventId: kotlin.Long,
    locale: kotlin.String,
    mapper: (kotlin.String?, kotlin.String?, kotlin.String?) -> T,
  ): com.squareup.sqldelight.Query<T>

  public fun selectAttendeeCardList(eventId: kotlin.Long, locale: kotlin.String):
      com.squareup.sqldelight.Query<AttendeeDetails>

  public fun insertAttendee(attendeeSummary: AttendeeDetails)

  public fun selectAttendeeSummary(eventId: kotlin.Long, locale: kotlin.String):
      com.squareup.sqldelight.Query<AttendeeVisibility>

  public fun updateAttendee(eventId: kotlin.Long, locale: kotlin.String, attendeeId: kotlin.Long)
}
