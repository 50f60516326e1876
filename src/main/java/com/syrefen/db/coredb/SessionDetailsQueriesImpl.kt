/*
 * Reads session details for one locale from the session, tag, location, speaker and
 * sessionAttachment tables and turns each row into typed values. Most public query methods hand a
 * constructor reference to a generic builder; that builder wraps a private Query subclass whose
 * execute() runs fixed SQL with bound parameters and reads columns by position. Adapters on
 * database.sessionAdapter and database.tagAdapter convert stored Longs and Strings into dates,
 * enum sets, styles and tag visibility. Each Query subclass joins one of the listener lists
 * declared first, so change notifications for that query kind reach its observers.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionAdvancedSettings
import com.syrefen.db.SessionCalendarInfo
import com.syrefen.db.SessionDetails
import com.syrefen.db.SessionDetailsAttachment
import com.syrefen.db.SessionDetailsDao
import com.syrefen.db.SessionDetailsHeader
import com.syrefen.db.SessionDetailsLocation
import com.syrefen.db.SessionDetailsSpeaker
import com.syrefen.db.SessionDetailsTag
import com.syrefen.db.SessionStyle
import com.syrefen.db.TagVisibility
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query
import java.util.Date
import java.util.EnumSet

/**
 * Extends TransacterImpl over the same driver that runs the queries. The database reference is
 * used only to reach column adapters.
 */
internal class SessionDetailsQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), SessionDetailsDao {
  /**
   * SQLDelight's Query adds itself to the list passed to its constructor when it gains its first
   * listener, and removes itself after the last one. notifyQueries walks such a list to re-run
   * observers. Copy-on-write lets a notification pass iterate a snapshot while queries register or
   * unregister. The list each query kind joins is fixed by its private class, for example
   * SessionDetailsHeaderQuery joins headerQueries.
   */
  public val headerQueries: MutableList<Query<*>> = copyOnWriteList()

  public val detailsQueries: MutableList<Query<*>> = copyOnWriteList()

  public val speakerQueries: MutableList<Query<*>> = copyOnWriteList()

  public val attachmentQueries: MutableList<Query<*>> = copyOnWriteList()

  public val locationQueries: MutableList<Query<*>> = copyOnWriteList()

  public val tagQueries: MutableList<Query<*>> = copyOnWriteList()

  public val pendingQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by SessionNameQuery, which backs queryDescription.
   */
  public val nameQueries: MutableList<Query<*>> = copyOnWriteList()

  public val styleQueries: MutableList<Query<*>> = copyOnWriteList()

  public val calendarInfoQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by SessionQuestionsEnabledQuery, which backs isSessionExists.
   */
  public val questionsEnabledQueries: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Rows come back in sessionTag.tagOrder order. Tags whose visibility equals withoutVisibility
   * are left out, and so is any tag whose serverId equals observerId.
   */
  public override fun queryTags(
    sessionId: Long,
    locale: String,
    withoutVisibility: TagVisibility,
    observerId: Long
  ): Query<SessionDetailsTag> = tagsQuery(
    sessionId = sessionId,
    locale = locale,
    withoutVisibility = withoutVisibility,
    observerId = observerId
  ) { serverId, name, color -> SessionDetailsTag(serverId, name, color) }

  /**
   * The settings argument reaches SessionDetailsHeader already decoded into an EnumSet by
   * headerQuery. poster is null when session.image is NULL.
   */
  public override fun querySessionHeader(
    sessionId: Long,
    conferenceId: Long,
    locale: String
  ): Query<SessionDetailsHeader> = headerQuery(sessionId, conferenceId, locale) { title, poster,
      settings -> SessionDetailsHeader(title, poster, settings) }

  public override fun querySessionAttachment(
    sessionId: Long,
    conferenceId: Long,
    locale: String
  ): Query<SessionDetailsAttachment> = attachmentQuery(sessionId, conferenceId, locale) { serverId,
      title, source, mime, size, external -> SessionDetailsAttachment(serverId, title, source, mime,
      size, external) }

  /**
   * Returns the first column of SessionNameQuery, which selects session.title. The !! throws
   * NullPointerException if that column is NULL.
   */
  public override fun queryDescription(
    sessionId: Long,
    conferenceId: Long,
    locale: String
  ): Query<String> = SessionNameQuery(sessionId, conferenceId, locale) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * startDate and endDate are decoded from stored Longs inside detailsQuery. Only description may
   * be null.
   */
  public override fun querySessionDates(
    sessionId: Long,
    conferenceId: Long,
    locale: String
  ): Query<SessionDetails> = detailsQuery(sessionId, conferenceId, locale) { startDate, endDate,
      description -> SessionDetails(startDate, endDate, description) }

  public override fun queryLocation(sessionId: Long, locale: String): Query<SessionDetailsLocation> =
      locationQuery(sessionId, locale) { serverId, name, mapId, pinId, pinType ->
    SessionDetailsLocation(serverId, name, mapId, pinId, pinType)
  }

  public override fun querySpeaker(sessionId: Long, locale: String): Query<SessionDetailsSpeaker> =
      speakerQuery(sessionId, locale) { id, firstName, lastName, company, position, thumbnail,
      authorized ->
    SessionDetailsSpeaker(id, firstName, lastName, company, position, thumbnail, authorized)
  }

  /**
   * A NULL style throws at !! before styleAdapter.decode runs.
   */
  public override fun querySessionStyle(
    sessionId: Long,
    conferenceId: Long,
    locale: String
  ): Query<SessionStyle> = SessionStyleQuery(sessionId, conferenceId, locale) { cursor ->
    database.sessionAdapter.styleAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Reads the startDateUtc and endDateUtc columns, not the startDate and endDate columns used by
   * querySessionDates.
   */
  public override fun querySessionMeta(
    sessionId: Long,
    conferenceId: Long,
    locale: String
  ): Query<SessionCalendarInfo> = calendarInfoQuery(sessionId, conferenceId, locale) { title,
      description, startDateUtc, endDateUtc -> SessionCalendarInfo(title, description, startDateUtc,
      endDateUtc) }

  /**
   * The SQL filters only by event and locale, not by session. EXISTS always yields exactly one row
   * holding 0 or 1, so the result is true only when that value is 1.
   */
  public override fun isSessionExists(conferenceId: Long, locale: String): Query<Boolean> =
      SessionQuestionsEnabledQuery(conferenceId, locale) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * Colors are stored as Long and narrowed with toInt, which keeps the low 32 bits. For example,
   * 4294901760 (0xFFFF0000) becomes -65536. serverId and name must be non-null or !! throws.
   */
  public fun <T : Any> tagsQuery(
    sessionId: Long,
    locale: String,
    withoutVisibility: TagVisibility,
    observerId: Long,
    mapper: (Long, String, Int) -> T
  ): Query<T> = SessionDetailsTagQuery(sessionId, locale, withoutVisibility, observerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt()
    )
  }

  /**
   * image is the only nullable column here. settings is a Long turned into
   * EnumSet<SessionAdvancedSettings> by settingsAdapter.
   */
  public fun <T : Any> headerQuery(
    sessionId: Long,
    conferenceId: Long,
    locale: String,
    mapper: (String, String?, EnumSet<SessionAdvancedSettings>) -> T
  ): Query<T> = SessionDetailsHeaderQuery(sessionId, conferenceId, locale) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      database.sessionAdapter.settingsAdapter.decode(cursor.getLong(2)!!)
    )
  }

  /**
   * The third and fourth columns are passed to the mapper positionally as nullable strings, and
   * size stays a nullable Long. isExternal maps to true only for 1. A stored 0, or any other value
   * such as 2, gives false.
   */
  public fun <T : Any> attachmentQuery(
    sessionId: Long,
    conferenceId: Long,
    locale: String,
    mapper: (
      Long,
      String,
      String?,
      String?,
      Long?,
      Boolean
    ) -> T
  ): Query<T> = SessionDetailsAttachmentQuery(sessionId, conferenceId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5)!! == 1L
    )
  }

  /**
   * Both date columns must be non-null because each passes through !! before its adapter decodes
   * it to Date.
   */
  public fun <T : Any> detailsQuery(
    sessionId: Long,
    conferenceId: Long,
    locale: String,
    mapper: (Date, Date, String?) -> T
  ): Query<T> = SessionDetailsQuery(sessionId, conferenceId, locale, { cursor ->
    mapper(
      database.sessionAdapter.startDateAdapter.decode(cursor.getLong(0)!!),
      database.sessionAdapter.endDateAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)
    )
  })

  /**
   * Title and both UTC dates are required. description is passed through as a nullable String.
   */
  public fun <T : Any> calendarInfoQuery(
    sessionId: Long,
    conferenceId: Long,
    locale: String,
    mapper: (String, String?, Date, Date) -> T
  ): Query<T> = SessionCalendarInfoQuery(sessionId, conferenceId, locale, { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      database.sessionAdapter.startDateUtcAdapter.decode(cursor.getLong(2)!!),
      database.sessionAdapter.endDateUtcAdapter.decode(cursor.getLong(3)!!)
    )
  })

  /**
   * mapId and pinId may be null. pinType is narrowed with toInt only when present, so a NULL
   * pinType stays null instead of throwing.
   */
  public fun <T : Any> locationQuery(
    sessionId: Long,
    locale: String,
    mapper: (Long, String, Long?, Long?, Int?) -> T
  ): Query<T> = SessionDetailsLocationQuery(sessionId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)?.toInt()
    )
  }

  /**
   * Only id and authorized are non-null. authorized becomes true only when the stored value is 1,
   * and the five text columns pass through as nullable strings.
   */
  public fun <T : Any> speakerQuery(
    sessionId: Long,
    locale: String,
    mapper: (
      Long,
      String?,
      String?,
      String?,
      String?,
      String?,
      Boolean
    ) -> T
  ): Query<T> = SessionDetailsSpeakerQuery(sessionId, locale) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L
    )
  }

  /**
   * Declared inner so execute() can reach the enclosing driver, and the constructor can reach
   * questionsEnabledQueries.
   */
  private inner class SessionQuestionsEnabledQuery<out T : Any>(
    val conferenceId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(questionsEnabledQueries, mapper) {
    /**
     * Query calls this each time results are requested, so every execution rebinds the current
     * constructor values.
     */
    public override fun execute(): SqlCursor {
      // The integer first argument identifies this statement to the driver so it can reuse the
      // prepared form. The trailing 2 is the placeholder count. The settings test passes rows
      // whose settings are 0 or have bit value 2 set. For example, 6 passes because 6 & 2 = 2,
      // while 4 fails because 4 & 2 = 0.
      return driver.executeQuery(
          -1962836073,
          """
          |SELECT EXISTS(
          |  SELECT 1
          |  FROM session
          |  WHERE session.eventId = ?
          |  AND session.locale = ?
          |  AND (session.settings = 0 OR session.settings & 2 = 2)
          |)
          """.trimMargin(),
          2
      ) {
        // Bind indices are 1-based and follow placeholder order in the SQL.
        bindLong(1,
                conferenceId)
        bindString(2,
                locale)}
    }

    public override fun toString(): String =
        "SessionDetails.sq:sessionQuestionsEnabled"
  }

  private inner class SessionCalendarInfoQuery<out T : Any>(
    val sessionId: Long,
    val conferenceId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(calendarInfoQueries, mapper) {
    /**
     * Returns every session row matching the triple (serverId, eventId, locale). A mapper
     * therefore sees one row per match, with no ordering applied.
     */
    public override fun execute(): SqlCursor {
      return driver.executeQuery(
          -826151697,
          """
          |SELECT
          |  session.title,
          |  session.description,
          |  session.startDateUtc,
          |  session.endDateUtc
          |FROM session
          |WHERE session.serverId = ?
          |AND session.eventId = ?
          |AND session.locale = ?
          """.trimMargin(),
          3
      ) {
        bindLong(1,
                sessionId)
        bindLong(2,
                conferenceId)
        bindString(3,
                locale)}
    }

    public override fun toString(): String =
        "SessionDetails.sq:sessionCalendarInfo"
  }

  /**
   * Selects the single style column. querySessionStyle decodes it from text with styleAdapter.
   */
  private inner class SessionStyleQuery<out T : Any>(
    val sessionId: Long,
    val conferenceId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(styleQueries, mapper) {
    public override fun execute(): SqlCursor {
      return driver.executeQuery(
          -1203568850,
          """
          |SELECT
          |  session.style
          |FROM session
          |WHERE session.serverId = ?
          |AND session.eventId = ?
          |AND session.locale = ?
          """.trimMargin(),
          3
      ) {
        bindLong(1,
                sessionId)
        bindLong(2,
                conferenceId)
        bindString(3,
                locale)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionStyle"
  }

  /**
   * Its constructor parameters are named after the table columns, serverId and eventId, but
   * receive the same session and conference ids as the other session lookups.
   */
  private inner class SessionNameQuery<out T : Any>(
    val serverId: Long,
    val eventId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(nameQueries, mapper) {
    public override fun execute(): SqlCursor {
      return driver.executeQuery(
          -177539730,
          """
          |SELECT
          |  session.title
          |FROM session
          |WHERE session.serverId = ?
          |AND session.eventId = ?
          |AND session.locale = ?
          """.trimMargin(),
          3
      ) {
        bindLong(1,
                serverId)
        bindLong(2,
                eventId)
        bindString(3,
                locale)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionName"
  }

  /**
   * Captures withoutVisibility as an enum and encodes it only at bind time.
   */
  private inner class SessionDetailsTagQuery<out T : Any>(
    val sessionId: Long,
    val locale: String,
    val withoutVisibility: TagVisibility,
    val observerId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(tagQueries, mapper) {
    public override fun execute(): SqlCursor {
      // Putting sessionTag.sessionId = ? in the ON clause of an inner join filters the same way a
      // WHERE condition would. Only tags linked to the session survive, and duplicate links would
      // yield duplicate rows.
      return driver.executeQuery(
          1386453659,
          """
          |SELECT
          |  tag.serverId,
          |  tag.name,
          |  tag.color
          |FROM tag
          |JOIN sessionTag
          |  ON sessionTag.sessionId = ?
          |  AND sessionTag.tagId = tag.serverId
          |WHERE tag.locale = ?
          |AND tag.visibility != ?
          |AND tag.serverId != ?
          |ORDER BY sessionTag.tagOrder ASC
          """.trimMargin(),
          4
      ) {
        bindLong(1,
                sessionId)
        bindString(2,
                locale)
        // visibilityAdapter.encode turns the enum into the stored string, so the != comparison
        // matches the column's stored form.
        bindString(3,
                database.tagAdapter.visibilityAdapter.encode(withoutVisibility))
        bindLong(4,
                observerId)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionDetailsTag"
  }

  /**
   * Unlike the session lookups, this one takes no conference id and filters only by session link
   * and location locale.
   */
  private inner class SessionDetailsLocationQuery<out T : Any>(
    val sessionId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(locationQueries, mapper) {
    public override fun execute(): SqlCursor {
      // Joins through sessionLocation so a session with several locations yields one row per
      // location, ordered by locationOrder.
      return driver.executeQuery(
          1381203284,
          """
          |SELECT
          |  location.serverId,
          |  location.name,
          |  location.mapId,
          |  location.pinId,
          |  location.pinType
          |FROM location
          |JOIN sessionLocation
          |  ON sessionLocation.sessionId = ?
          |  AND sessionLocation.locationId = location.serverId
          |WHERE location.locale = ?
          |ORDER BY sessionLocation.locationOrder ASC
          """.trimMargin(),
          2
      ) {
        bindLong(1,
                sessionId)
        bindString(2,
                locale)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionDetailsLocation"
  }

  private inner class SessionDetailsSpeakerQuery<out T : Any>(
    val sessionId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(speakerQueries, mapper) {
    public override fun execute(): SqlCursor {
      // speaker.hidden = 0 drops hidden speakers. Rows come back in sessionSpeaker.attendeeOrder
      // order.
      return driver.executeQuery(
          -1332555136,
          """
          |SELECT
          |  speaker.id,
          |  speaker.firstName,
          |  speaker.lastName,
          |  speaker.company,
          |  speaker.position,
          |  speaker.thumbnail,
          |  speaker.authorized
          |FROM speaker
          |JOIN sessionSpeaker
          |  ON sessionSpeaker.sessionId = ?
          |  AND sessionSpeaker.attendeeId = speaker.id
          |WHERE speaker.locale = ?
          |AND speaker.hidden = 0
          |ORDER BY sessionSpeaker.attendeeOrder ASC
          """.trimMargin(),
          2
      ) {
        bindLong(1,
                sessionId)
        bindString(2,
                locale)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionDetailsSpeaker"
  }

  /**
   * The three selected columns feed detailsQuery's mapper in the same order: startDate, endDate,
   * description.
   */
  private inner class SessionDetailsQuery<out T : Any>(
    val sessionId: Long,
    val conferenceId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(detailsQueries, mapper) {
    public override fun execute(): SqlCursor {
      return driver.executeQuery(
          -2145490817,
          """
          |SELECT
          |  session.startDate,
          |  session.endDate,
          |  session.description
          |FROM session
          |WHERE session.serverId = ?
          |AND session.eventId = ?
          |AND session.locale = ?
          """.trimMargin(),
          3
      ) {
        bindLong(1,
                sessionId)
        bindLong(2,
                conferenceId)
        bindString(3,
                locale)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionDetails"
  }

  private inner class SessionDetailsAttachmentQuery<out T : Any>(
    val sessionId: Long,
    val conferenceId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(attachmentQueries, mapper) {
    public override fun execute(): SqlCursor {
      // The select order is serverId, title, mime, url, size, isExternal, and attachmentQuery
      // reads these by position 0 to 5. Attachments are matched directly on their own sessionId,
      // eventId and locale columns without a join.
      return driver.executeQuery(
          981093122,
          """
          |SELECT
          |  sessionAttachment.serverId,
          |  sessionAttachment.title,
          |  sessionAttachment.mime,
          |  sessionAttachment.url,
          |  sessionAttachment.size,
          |  sessionAttachment.isExternal
          |FROM sessionAttachment
          |WHERE sessionAttachment.sessionId = ?
          |AND sessionAttachment.eventId = ?
          |AND sessionAttachment.locale = ?
          """.trimMargin(),
          3
      ) {
        bindLong(1,
                sessionId)
        bindLong(2,
                conferenceId)
        bindString(3,
                locale)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionDetailsAttachment"
  }

  private inner class SessionDetailsHeaderQuery<out T : Any>(
    val sessionId: Long,
    val conferenceId: Long,
    val locale: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(headerQueries, mapper) {
    public override fun execute(): SqlCursor {
      // session.settings is read as a Long, and headerQuery decodes it into an enum set. This is
      // the same column that the bit test in SessionQuestionsEnabledQuery checks.
      return driver.executeQuery(
          -1199465492,
          """
          |SELECT
          |  session.title,
          |  session.image,
          |  session.settings
          |FROM session
          |WHERE session.serverId = ?
          |AND session.eventId = ?
          |AND session.locale = ?
          """.trimMargin(),
          3
      ) {
        bindLong(1,
                sessionId)
        bindLong(2,
                conferenceId)
        bindString(3,
                locale)}
    }

    public override fun toString(): String = "SessionDetails.sq:sessionDetailsHeader"
  }

}
