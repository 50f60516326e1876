/*
 * Stores and reads meeting rows in the SQLite table `meetings` through Room, exposing each query
 * as either a one-shot suspending call or a Flow that re-queries whenever that table changes.
 * Writes bind Meeting fields through a shared insertion adapter or one of three reusable
 * statements, and reads map cursor rows back into Meeting or AttendeeMeetingStatus objects. The
 * status and date converters held as fields are shared by both directions, so a value written as
 * an ordinal or timestamp is read back through the same converter. Unseen counts compare
 * updated_date with last_seen_date, which updateStatus and deleteStale both write.
 */
package com.syrefen.meetings.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO over one RoomDatabase; every query targets the single `meetings` table, and all
 * Flows declare that table so Room's invalidation tracker knows when to re-run them.
 */
public final class MeetingsDaoImpl extends MeetingsDao {
  /**
   * Used for every query, transaction and statement compile in this class; every write below opens
   * its own transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole Meeting objects with INSERT OR REPLACE, used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<Meeting> meetingInsertionAdapter;

  /**
   * Reusable compiled UPDATE of status and both dates for one meeting id; acquire and release must
   * pair so the cached statement can be handed out again.
   */
  private final SharedSQLiteStatement updateStatusStatement;

  /**
   * Reusable DELETE that keeps a single meeting id for a profile and attendee pair and removes
   * every other row for that pair.
   */
  private final SharedSQLiteStatement deleteOtherMeetingsStatement;

  /**
   * Reusable UPDATE that copies updated_date into last_seen_date for a profile and attendee pair,
   * which clears their unseen count.
   */
  private final SharedSQLiteStatement markAllSeenStatement;

  /**
   * Maps Meeting.Status to the number stored in the status column and back; reads throw when
   * fromOrdinal returns null.
   */
  private final Meeting.Status.StatusConverter statusConverter = new Meeting.Status.StatusConverter();

  /**
   * Converts Date to a nullable Long timestamp and back; a null Date becomes SQL NULL on write.
   */
  private final DateConverter dateConverter = new DateConverter();

  public MeetingsDaoImpl(RoomDatabase database) {
    this.database = database;
    // Binding logic and SQL for full-row writes; the same adapter instance is reused across calls,
    // so it holds no per-call state.
    this.meetingInsertionAdapter = new EntityInsertionAdapter<Meeting>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is deleted and the
        // new row written in its place, so inserting an existing meeting overwrites all fourteen
        // columns.
        return "INSERT OR REPLACE INTO `meetings` (`id`,`event_id`,`attendee_id`,`profile_id`,`status`,`subject`,`start_time`,`start_time_changed`,`updated_date`,`last_seen_date`,`location_id`,`location_name`,`location_table_name`,`location_changed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indices here must follow the column order of the INSERT above: id is 1,
      // event_id 2, and so on up to location_changed at 14; reordering either side silently writes
      // values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Meeting value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventId());
        stmt.bindLong(3, value.getAttendeeId());
        stmt.bindLong(4, value.getProfileId());
        // Status is stored as the number returned by the converter, so changing that mapping
        // changes how existing rows are read back.
        stmt.bindLong(5, statusConverter.toOrdinal(value.getStatus()));
        // Nullable text and numeric fields bind SQL NULL explicitly, since bindString and bindLong
        // need a value.
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        Long _tmp;
        // A null start time yields a null timestamp and is stored as NULL; observeMeetings and
        // observeAttendees sort such rows first because SQLite orders NULL before any number
        // ascending.
        _tmp = dateConverter.toTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0; readers treat any non-zero value as true.
        _tmp_1 = value.getStartTimeChanged() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        Long _tmp_2;
        _tmp_2 = dateConverter.toTimestamp(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        Long _tmp_3;
        _tmp_3 = dateConverter.toTimestamp(value.getLastSeenDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        // Location id is a boxed Long, so null is stored as NULL rather than zero.
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocationName());
        }
        if (value.getLocationTableName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocationTableName());
        }
        final int _tmp_4;
        _tmp_4 = value.getLocationChanged() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
      }
    };
    // Binds four values: status ordinal at 1, updated_date at 2, last_seen_date at 3 and the
    // meeting id at 4.
    this.updateStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "\n"
            + "    UPDATE meetings\n"
            + "    SET \n"
            + "      status = ?,\n"
            + "      updated_date = ?,\n"
            + "      last_seen_date = ?\n"
            + "    WHERE id = ?\n"
            + "    ";
      }
    };
    // Binds profile_id at 1, attendee_id at 2 and the id to keep at 3; a row matching all three
    // conditions is the only one left for that pair.
    this.deleteOtherMeetingsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "\n"
            + "    DELETE\n"
            + "    FROM meetings\n"
            + "    WHERE profile_id = ?\n"
            + "    AND attendee_id = ?\n"
            + "    AND id != ?\n"
            + "    ";
      }
    };
    // Binds profile_id at 1 and attendee_id at 2; rows with a NULL updated_date get a NULL
    // last_seen_date.
    this.markAllSeenStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "\n"
            + "    UPDATE meetings\n"
            + "    SET last_seen_date = updated_date\n"
            + "    WHERE profile_id = ?\n"
            + "    AND attendee_id = ?\n"
            + "    ";
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances need to be supplied from outside; both
   * converters are created as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the base implementation; called from within the transaction opened by replaceMeeting.
  private java.lang.Object upsertMeetingInTransaction(final long eventId, final long profileId,
      final long attendeeId, final Meeting meeting,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> p4) {
    // Runs the superclass body of replaceMeeting rather than this class's override, so it does not
    // re-enter the transaction wrapper and recurse.
    return super.replaceMeeting(eventId,profileId,attendeeId,meeting,p4);
  }

  /**
   * Deletes every meeting for the given profile and attendee except meetingId, e.g. rows 3, 5 and
   * 9 with meetingId 5 leave only row 5; if meetingId matches none of them, all rows for the pair
   * go.
   */
  @Override
  public java.lang.Object deleteByIds(final long profileId, final long attendeeId,
      final long meetingId, final Continuation<? super Unit> p3) {
    // The true flag marks this as a transactional write, so CoroutinesRoom runs it off the
    // caller's thread and suspends until it finishes.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction opens and released in the finally block, so the shared
        // statement is returned even when the delete throws.
        final SupportSQLiteStatement __stmt = deleteOtherMeetingsStatement.acquire();
        int _argIndex = 1;
        __stmt.bindLong(_argIndex, profileId);
        _argIndex = 2;
        __stmt.bindLong(_argIndex, attendeeId);
        _argIndex = 3;
        __stmt.bindLong(_argIndex, meetingId);
        // setTransactionSuccessful is only reached when the delete completes; on an exception
        // endTransaction rolls the change back.
        database.beginTransaction();
        try {
          __stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOtherMeetingsStatement.release(__stmt);
        }
      }
    }, p3);
  }

  /**
   * Deletes meetings of one event whose ids are not in the given collection, keeping only the
   * listed ones; the SQL text depends on the collection size, so it is built per call.
   */
  @Override
  public java.lang.Object deleteExcept(final long eventId, final Collection<Long> ids,
      final Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("    DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("    FROM meetings");
        _stringBuilder.append("\n");
        _stringBuilder.append("    WHERE id NOT IN (");
        // The size is read once and used both for the placeholder count and for the event id
        // index, so the collection must not change size during the call.
        final int _inputSize = ids.size();
        // Writes one comma-separated placeholder per id; with ids {4, 7} the clause becomes NOT IN
        // (?,?), and an empty collection writes no placeholders at all.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    AND event_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final java.lang.String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count varies, rather than being
        // cached in a SharedSQLiteStatement like the fixed-size statements.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Ids take indices 1 through size in iteration order; with {4, 7}, 4 goes to 1 and 7 to 2.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The event id always follows the last id placeholder, e.g. index 3 for two ids and index
        // 1 for an empty collection.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, eventId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p3);
  }

  /**
   * Suspends and returns the meeting with the given id, or null when no row has that id.
   */
  @Override
  public java.lang.Object getMeeting(final long id, final Continuation<? super Meeting> p2) {
    final String _sql = "\n    SELECT *\n    FROM meetings\n    WHERE id = ?\n    ";
    // The query is acquired from Room's pool with one argument slot and returned to the pool in
    // the finally block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read outside a transaction; the cancellation signal lets
    // Room abort the query if the coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Meeting>() {
      @Override
      public Meeting call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * returns the table's own column
          // order; a missing column throws here rather than reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfAttendeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStartTimeChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_changed");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
          final int _cursorIndexOfLastSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_date");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final int _cursorIndexOfLocationTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_table_name");
          final int _cursorIndexOfLocationChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "location_changed");
          final Meeting _result;
          // Only the first row is mapped; an empty cursor gives a null result instead of an
          // exception.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            final long _tmpAttendeeId;
            _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final Meeting.Status _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // An ordinal the converter cannot map yields null, which fails the read with
            // IllegalStateException since Meeting needs a status.
            _tmpStatus = statusConverter.fromOrdinal(_tmp);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.meetings.data.Meeting.Status, but it was null.");
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final Date _tmpStartTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
            }
            // Start time may be NULL in the table and is passed to Meeting as a null Date.
            _tmpStartTime = dateConverter.fromTimestamp(_tmp_1);
            final boolean _tmpStartTimeChanged;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStartTimeChanged);
            _tmpStartTimeChanged = _tmp_2 != 0;
            final Date _tmpUpdatedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _tmpUpdatedDate = dateConverter.fromTimestamp(_tmp_3);
            // Unlike start time, updated_date must not be NULL; a NULL value fails the whole read
            // with IllegalStateException.
            if (_tmpUpdatedDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Date _tmpLastSeenDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSeenDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSeenDate);
            }
            // last_seen_date may be NULL; such a row compares as neither newer nor older in the
            // unseen counts below.
            _tmpLastSeenDate = dateConverter.fromTimestamp(_tmp_4);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final String _tmpLocationTableName;
            if (_cursor.isNull(_cursorIndexOfLocationTableName)) {
              _tmpLocationTableName = null;
            } else {
              _tmpLocationTableName = _cursor.getString(_cursorIndexOfLocationTableName);
            }
            final boolean _tmpLocationChanged;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLocationChanged);
            _tmpLocationChanged = _tmp_5 != 0;
            _result = new Meeting(_tmpId,_tmpEventId,_tmpAttendeeId,_tmpProfileId,_tmpStatus,_tmpSubject,_tmpStartTime,_tmpStartTimeChanged,_tmpUpdatedDate,_tmpLastSeenDate,_tmpLocationId,_tmpLocationName,_tmpLocationTableName,_tmpLocationChanged);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing the pooled query after closing the cursor lets Room reuse its argument
          // slots; it is done in finally so an exception in mapping still returns it.
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Emits the meeting for a profile and attendee pair, or null when none exists, and emits again
   * each time the `meetings` table is written.
   */
  @Override
  public Flow<Meeting> observeMeeting(final long profileId, final long attendeeId) {
    // LIMIT 1 without ORDER BY takes whichever matching row SQLite returns first when several rows
    // share the pair.
    final String _sql = "\n    SELECT *\n    FROM meetings\n    WHERE profile_id = ?\n    AND attendee_id = ?\n    LIMIT 1\n    ";
    // Bound once here and reused by every re-run of the callable, so the arguments stay fixed for
    // the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendeeId);
    // Room re-invokes this callable each time the listed tables are invalidated; the false flag
    // runs it outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"meetings"}, new Callable<Meeting>() {
      @Override
      public Meeting call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfAttendeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStartTimeChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_changed");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
          final int _cursorIndexOfLastSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_date");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final int _cursorIndexOfLocationTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_table_name");
          final int _cursorIndexOfLocationChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "location_changed");
          final Meeting _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            final long _tmpAttendeeId;
            _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final Meeting.Status _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = statusConverter.fromOrdinal(_tmp);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.meetings.data.Meeting.Status, but it was null.");
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final Date _tmpStartTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = dateConverter.fromTimestamp(_tmp_1);
            final boolean _tmpStartTimeChanged;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStartTimeChanged);
            _tmpStartTimeChanged = _tmp_2 != 0;
            final Date _tmpUpdatedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _tmpUpdatedDate = dateConverter.fromTimestamp(_tmp_3);
            if (_tmpUpdatedDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Date _tmpLastSeenDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSeenDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSeenDate);
            }
            _tmpLastSeenDate = dateConverter.fromTimestamp(_tmp_4);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final String _tmpLocationTableName;
            if (_cursor.isNull(_cursorIndexOfLocationTableName)) {
              _tmpLocationTableName = null;
            } else {
              _tmpLocationTableName = _cursor.getString(_cursorIndexOfLocationTableName);
            }
            final boolean _tmpLocationChanged;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLocationChanged);
            _tmpLocationChanged = _tmp_5 != 0;
            _result = new Meeting(_tmpId,_tmpEventId,_tmpAttendeeId,_tmpProfileId,_tmpStatus,_tmpSubject,_tmpStartTime,_tmpStartTimeChanged,_tmpUpdatedDate,_tmpLastSeenDate,_tmpLocationId,_tmpLocationName,_tmpLocationTableName,_tmpLocationChanged);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission; the query itself must survive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The shared query is returned to the pool only when the callable is garbage collected,
      // since the Flow may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the attendee id and status of every meeting for a profile, ordered by start time,
   * re-querying on each write to `meetings`.
   */
  @Override
  public Flow<List<AttendeeMeetingStatus>> observeAttendees(final long profileId) {
    // Selects only two columns, which the mapping below reads by position 0 and 1, so this select
    // list and those indices must change together.
    final String _sql = "\n    SELECT\n      attendee_id,\n      status\n    FROM meetings\n    WHERE profile_id = ?\n    ORDER BY start_time ASC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"meetings"}, new Callable<List<AttendeeMeetingStatus>>() {
      @Override
      public List<AttendeeMeetingStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is sized from the cursor count, and an empty result emits an empty list
          // rather than null.
          final List<AttendeeMeetingStatus> _result = new ArrayList<AttendeeMeetingStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttendeeMeetingStatus _item;
            final long _tmpAttendeeId;
            _tmpAttendeeId = _cursor.getLong(0);
            final Meeting.Status _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            // A status value the converter cannot map stops the emission with
            // IllegalStateException.
            _tmpStatus = statusConverter.fromOrdinal(_tmp);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.meetings.data.Meeting.Status, but it was null.");
            }
            _item = new AttendeeMeetingStatus(_tmpAttendeeId,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits attendee id and status for meetings of one profile whose attendee is in the given
   * collection; the collection is read once, so later changes to it do not affect the Flow.
   */
  @Override
  public Flow<List<AttendeeMeetingStatus>> observeAttendeesByIds(final long profileId,
      final Collection<Long> ids) {
    final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("      attendee_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      status");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM meetings");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE profile_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND attendee_id IN (");
    // Placeholders follow the profile id, so with ids {10, 11, 12} the clause is IN (?,?,?) and
    // the query needs four arguments.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One slot for the profile id plus one per attendee id, e.g. 1 + 3 = 4 for three ids.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Attendee ids start at index 2 because index 1 holds the profile id; in the example they land
    // at 2, 3 and 4.
    _argIndex = 2;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"meetings"}, new Callable<List<AttendeeMeetingStatus>>() {
      @Override
      public List<AttendeeMeetingStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Rows come back in no stated order since this query has no ORDER BY, unlike
          // observeAttendees.
          final List<AttendeeMeetingStatus> _result = new ArrayList<AttendeeMeetingStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttendeeMeetingStatus _item_1;
            final long _tmpAttendeeId;
            _tmpAttendeeId = _cursor.getLong(0);
            final Meeting.Status _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpStatus = statusConverter.fromOrdinal(_tmp);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.meetings.data.Meeting.Status, but it was null.");
            }
            _item_1 = new AttendeeMeetingStatus(_tmpAttendeeId,_tmpStatus);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every meeting of a profile ordered by start time, re-running after each write to
   * `meetings`, with the same per-row mapping and null rules as getMeeting.
   */
  @Override
  public Flow<List<Meeting>> observeMeetings(final long profileId) {
    final String _sql = "\n    SELECT *\n    FROM meetings\n    WHERE profile_id = ?\n    ORDER BY start_time ASC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"meetings"}, new Callable<List<Meeting>>() {
      @Override
      public List<Meeting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfAttendeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStartTimeChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_changed");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
          final int _cursorIndexOfLastSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen_date");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final int _cursorIndexOfLocationTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_table_name");
          final int _cursorIndexOfLocationChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "location_changed");
          // One Meeting is built per cursor row; a profile with no meetings emits an empty list.
          final List<Meeting> _result = new ArrayList<Meeting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Meeting _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            final long _tmpAttendeeId;
            _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final Meeting.Status _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = statusConverter.fromOrdinal(_tmp);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.meetings.data.Meeting.Status, but it was null.");
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final Date _tmpStartTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = dateConverter.fromTimestamp(_tmp_1);
            final boolean _tmpStartTimeChanged;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStartTimeChanged);
            _tmpStartTimeChanged = _tmp_2 != 0;
            final Date _tmpUpdatedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _tmpUpdatedDate = dateConverter.fromTimestamp(_tmp_3);
            // A row with a NULL updated_date throws for the whole list, so one bad row stops the
            // emission.
            if (_tmpUpdatedDate == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Date _tmpLastSeenDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSeenDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSeenDate);
            }
            _tmpLastSeenDate = dateConverter.fromTimestamp(_tmp_4);
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final String _tmpLocationTableName;
            if (_cursor.isNull(_cursorIndexOfLocationTableName)) {
              _tmpLocationTableName = null;
            } else {
              _tmpLocationTableName = _cursor.getString(_cursorIndexOfLocationTableName);
            }
            final boolean _tmpLocationChanged;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLocationChanged);
            _tmpLocationChanged = _tmp_5 != 0;
            _item = new Meeting(_tmpId,_tmpEventId,_tmpAttendeeId,_tmpProfileId,_tmpStatus,_tmpSubject,_tmpStartTime,_tmpStartTimeChanged,_tmpUpdatedDate,_tmpLastSeenDate,_tmpLocationId,_tmpLocationName,_tmpLocationTableName,_tmpLocationChanged);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is collected, mirroring the other Flow
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the superclass replaceMeeting logic inside a single Room transaction, so all of its reads
   * and writes commit or roll back together.
   */
  @Override
  public java.lang.Object replaceMeeting(final long eventId, final long profileId,
      final long attendeeId, final Meeting meeting,
      final Continuation<? super Unit> continuation) {
    // withTransaction suspends until the block completes; the lambda forwards its continuation to
    // the helper that reaches the superclass body.
    return androidx.room.RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      public Object invoke(Continuation<? super Unit> p1) {
        return upsertMeetingInTransaction(eventId,profileId,attendeeId,meeting,(Continuation<? super kotlin.Unit>)p1);
      }
    }
    ,continuation);
  }

  /**
   * Writes one meeting with INSERT OR REPLACE inside its own transaction.
   */
  @Override
  public java.lang.Object insert(final Meeting meeting,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The adapter compiles or reuses its statement, binds every field in column order and
          // executes it.
          meetingInsertionAdapter.insert(meeting);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Writes a collection of meetings in one transaction, so either every row is written or, on an
   * exception, none are.
   */
  @Override
  public java.lang.Object insertAll(final Collection<Meeting> meetings,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Each element goes through the same binding as insert; later elements replace earlier
          // ones that conflict with them.
          meetingInsertionAdapter.insert(meetings);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Sets a meeting's status and stamps both updated_date and last_seen_date with the same time, so
   * the change is not counted as unseen.
   */
  @Override
  public java.lang.Object updateStatus(final long id, final Meeting.Status status,
      final Date updatedDate, final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement __stmt = updateStatusStatement.acquire();
        int _argIndex = 1;
        // Status is bound through the same ordinal mapping used when inserting, so reads decode it
        // consistently.
        __stmt.bindLong(_argIndex, statusConverter.toOrdinal(status));
        _argIndex = 2;
        final Long _tmp;
        _tmp = dateConverter.toTimestamp(updatedDate);
        if (_tmp == null) {
          __stmt.bindNull(_argIndex);
        } else {
          __stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Long _tmp_1;
        // The same updatedDate is converted a second time for last_seen_date; e.g. a timestamp of
        // 5000 is written to both columns, making updated_date > last_seen_date false for this
        // row.
        _tmp_1 = dateConverter.toTimestamp(updatedDate);
        if (_tmp_1 == null) {
          __stmt.bindNull(_argIndex);
        } else {
          __stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        __stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          __stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateStatusStatement.release(__stmt);
        }
      }
    }, p4);
  }

  /**
   * Marks every meeting of the profile and attendee pair as seen by copying updated_date into
   * last_seen_date; no row is deleted.
   */
  @Override
  public java.lang.Object deleteStale(final long profileId, final long attendeeId,
      final Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Uses the mark-seen statement, binding profile_id at 1 and attendee_id at 2.
        final SupportSQLiteStatement __stmt = markAllSeenStatement.acquire();
        int _argIndex = 1;
        __stmt.bindLong(_argIndex, profileId);
        _argIndex = 2;
        __stmt.bindLong(_argIndex, attendeeId);
        database.beginTransaction();
        try {
          // After this, countUnseen for the same pair drops to zero for every row with a non-null
          // updated_date.
          __stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          markAllSeenStatement.release(__stmt);
        }
      }
    }, p3);
  }

  /**
   * Emits how many meetings of a profile have changes newer than their last seen date, re-counting
   * after each write to `meetings`.
   */
  @Override
  public Flow<Integer> countMeetings(final long profileId) {
    // A row counts only when updated_date is strictly greater; equal values are not counted, and a
    // NULL last_seen_date makes the comparison NULL, so that row is skipped too.
    final String _sql = "\n    SELECT count(*)\n    FROM meetings\n    WHERE profile_id = ?\n    AND updated_date > last_seen_date\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"meetings"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // count(*) returns a single row, so the first row holds the count, which is zero when
          // nothing matches.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the unseen count for one profile and attendee pair, using the same comparison rule as
   * countMeetings.
   */
  @Override
  public Flow<Integer> countUnseen(final long profileId, final long attendeeId) {
    // Binds profile_id at 1 and attendee_id at 2; updateStatus and deleteStale both lower this
    // count by setting last_seen_date equal to updated_date.
    final String _sql = "\n    SELECT count(*)\n    FROM meetings\n    WHERE profile_id = ?\n    AND attendee_id = ?\n    AND updated_date > last_seen_date\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendeeId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"meetings"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Flow's callable is collected, since each re-count reuses
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
