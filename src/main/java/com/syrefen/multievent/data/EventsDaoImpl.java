/*
 * Stores Event records in the SQLite table events and reads them back through Room. Each EventsDao
 * suspend method is implemented here and takes a Continuation. Writes use either a reusable INSERT
 * OR REPLACE adapter or a shared DELETE statement, each inside a database transaction. Reads fill
 * a pooled RoomSQLiteQuery, walk its cursor and rebuild whole Event objects column by column.
 * Everything shares the one RoomDatabase from the constructor and four converters that turn dates,
 * themes and two state enums into stored numbers and back.
 */
package com.syrefen.multievent.data;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syrefen.meetings.data.DateConverter;

import com.syrefen.Theme;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so any such warning raised by
 * a Room call in any method below stays silent at build time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDaoImpl extends EventsDao {
  // The single database handle behind every transaction, statement and query in this class; it is
  // set once in the constructor and never reassigned.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binder that writes all 23 Event columns; insertEvents
  // is the only method here that uses it.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Turns a Date into a nullable Long for startDate and endDate when binding, and a stored Long
  // back into a Date when reading; a null from it is written as SQL NULL.
  private final DateConverter __dateConverter = new DateConverter();

  // Maps a Theme to the integer kept in the theme column and back; on read, a null result aborts
  // the whole query with IllegalStateException.
  private final Event.ThemeConverter __themeConverter = new Event.ThemeConverter();

  // Converts the registration state to and from the integer in the registrationState column, with
  // the same rule on read as the theme converter: null means the row cannot be built.
  private final Event.RegistrationState.RegistrationStateConverter __registrationStateConverter = new Event.RegistrationState.RegistrationStateConverter();

  // Converts the ready state to and from the integer in the readyState column; a null result on
  // read throws, just like the theme and registration state.
  private final Event.ReadyState.ReadyStateConverter __readyStateConverter = new Event.ReadyState.ReadyStateConverter();

  // Reusable DELETE statement for deleteAll; each use must acquire it and then release it so the
  // single compiled copy can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the insert adapter and the delete statement to the given database; no SQL runs
  // here, because Room compiles each statement when it is first acquired.
  public EventsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The createQuery and bind methods together define the insert; the nth column in the query
    // text must line up with bind index n, or values land in the wrong columns.
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in the id column, so an id of 0 binds as NULL
        // while an id of 7 binds as 7. OR REPLACE deletes any existing row that clashes on a
        // unique or primary key and writes the new values in its place.
        return "INSERT OR REPLACE INTO `events` (`id`,`uuid`,`eventId`,`eventPublicId`,`title`,`place`,`description`,`status`,`startDate`,`endDate`,`theme`,`color`,`iconUrl`,`backgroundUrl`,`thumbnailUrl`,`registrationLink`,`openButtonTitle`,`registerButtonTitle`,`registrationState`,`readyState`,`hidden`,`hideDate`,`backgroundDominantColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event entity) {
        // The id is a primitive, so it is always bound; the nullif in the query text is what turns
        // a zero here into NULL.
        statement.bindLong(1, entity.getId());
        // A null uuid becomes SQL NULL, and such a row can never be found by getEventsByIds, since
        // NULL equals nothing in an IN list.
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        // A null eventId is stored as NULL. getAllEvents and searchEvents skip such rows, and
        // getEventById can never return them.
        if (entity.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEventId());
        }
        // Each of the text fields from here through the button titles follows one pattern: a null
        // getter result is bound as NULL, and any other string is bound as text.
        if (entity.getEventPublicId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEventPublicId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getPlace() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPlace());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        final Long _tmp;
        // The converter decides the stored number; a null start date, or any null the converter
        // returns, is written as NULL rather than as 0.
        _tmp = __dateConverter.toTimestamp(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        // The end date goes through the same converter and the same null rule as the start date,
        // so the two columns stay comparable.
        _tmp_1 = __dateConverter.toTimestamp(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        // The theme is bound straight from the converter with no null branch, so this adapter
        // never writes NULL into the theme column; every read expects a number there.
        statement.bindLong(11, __themeConverter.toOrdinal(entity.getTheme()));
        // color is a nullable integer bound as a long; backgroundDominantColor at the end of the
        // list is handled the same way.
        if (entity.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getColor());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getIconUrl());
        }
        if (entity.getBackgroundUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBackgroundUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getThumbnailUrl());
        }
        if (entity.getRegistrationLink() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getRegistrationLink());
        }
        if (entity.getOpenButtonTitle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getOpenButtonTitle());
        }
        if (entity.getRegisterButtonTitle() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getRegisterButtonTitle());
        }
        // Both state enums are stored as the integers their converters produce, with no null
        // branch. The readers pass those integers back through fromOrdinal, so both directions
        // must agree.
        statement.bindLong(19, __registrationStateConverter.toOrdinal(entity.getRegistrationState()));
        statement.bindLong(20, __readyStateConverter.toOrdinal(entity.getReadyState()));
        final int _tmp_5;
        // Booleans are written as 1 or 0; the readers treat any non-zero value as true.
        _tmp_5 = entity.getHidden() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        final int _tmp_6;
        // hideDate is encoded exactly as hidden, with 1 for true and 0 for false.
        _tmp_6 = entity.getHideDate() ? 1 : 0;
        statement.bindLong(22, _tmp_6);
        // The last parameter, 23, must stay the last column in the INSERT list; adding a column
        // means extending both the list and this binder.
        if (entity.getBackgroundDominantColor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getBackgroundDominantColor());
        }
      }
    };
    // Shared statement that deletes every row of events, whatever its eventId; deleteAll acquires
    // and releases it around each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from events";
        return _query;
      }
    };
  }

  // Runs the base implementation; called inside the transaction opened by replaceEvents.
  private Object upsertAllInTransaction(Collection<Event> events, Continuation<? super Unit> $completion) {
    // The base result, either a finished value or Kotlin's suspension marker, is passed back
    // unchanged to the block that withTransaction runs.
    return super.replaceEvents(events, $completion);
  }

  // Runs the parent class's version of this method inside Room's withTransaction, so all the work
  // it does through this DAO commits together. If it throws, the transaction is not marked
  // successful and its changes are rolled back.
  @Override
  public Object replaceEvents(final Collection<Event> events, Continuation<? super Unit> $completion) {
    // The lambda receives a continuation from withTransaction, which is why the inner call takes
    // __cont and not the caller's $completion; the caller resumes only after the transaction ends.
    return RoomDatabaseKt.withTransaction(__db, __cont -> upsertAllInTransaction(events, __cont), $completion);
  }

  // Writes every event in the collection with INSERT OR REPLACE inside one transaction, so either
  // all the rows are written or, if any insert throws, none are kept; an empty collection simply
  // commits nothing.
  @Override
  public Object insertEvents(final Collection<Event> events, Continuation<? super Unit> p1) {
    // The true flag makes Room run this callable as a write on its transaction path; the callable
    // still opens and closes its own transaction explicitly.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must pair with the endTransaction in the finally block; whether
        // setTransactionSuccessful was reached decides commit or rollback.
        __db.beginTransaction();
        try {
          // The adapter binds and runs its statement once per event, in the collection's iteration
          // order. A later event that clashes on a unique key with an earlier one therefore
          // overwrites it.
          __insertionAdapterOfEvent.insert(events);
          // Reached only when every insert has succeeded; an exception skips it, and
          // endTransaction then discards all the rows from this call.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin Unit value that the suspend signature expects as its
          // result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Removes every row from events, including rows whose eventId is null, inside one transaction on
  // Room's write path.
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released only after it ends,
        // so this call holds it for the whole write.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows that executeUpdateDelete returns is ignored; on an empty
          // table the call succeeds and deletes zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction puts the statement back for the next deleteAll. The
          // release sits in finally, so a failed delete still returns it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  // Returns every event that has an eventId as a new list, never null. The SQL has no ORDER BY, so
  // the order is whatever SQLite yields, and an empty table gives an empty list.
  @Override
  public Object getAllEvents(Continuation<? super List<Event>> p0) {
    final String _sql = "select * from events where eventId is not null";
    // Zero arguments are declared because the SQL has no placeholders; the pooled query object
    // goes back to Room in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets Room stop a running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that does not need Room's transaction path.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        // The cursor is opened inside the callable, so it runs on Room's executor and not on the
        // caller's thread; the finally block below must close it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop.
          // getColumnIndexOrThrow throws if the table lacks any of the 23 names, so a renamed
          // column fails the whole read instead of leaving a field unset.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPublicId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfRegistrationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationLink");
          final int _cursorIndexOfOpenButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "openButtonTitle");
          final int _cursorIndexOfRegisterButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "registerButtonTitle");
          final int _cursorIndexOfRegistrationState = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationState");
          final int _cursorIndexOfReadyState = CursorUtil.getColumnIndexOrThrow(_cursor, "readyState");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHideDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideDate");
          final int _cursorIndexOfBackgroundDominantColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundDominantColor");
          // The list is sized to the cursor's row count up front, so it never has to grow during
          // the loop.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
            final int _tmpId;
            // The id has no NULL test because it goes into a primitive int, which is the first
            // argument of the Event constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUuid;
            // Every nullable column is checked with isNull first, because the primitive getters
            // cannot report NULL and would hand back a plain value instead.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Long _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              // eventId comes back as a boxed Long; the WHERE clause already rules out NULL here,
              // but the reader keeps the same null branch as the other three readers.
              _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            }
            final String _tmpEventPublicId;
            if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
              _tmpEventPublicId = null;
            } else {
              _tmpEventPublicId = _cursor.getString(_cursorIndexOfEventPublicId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Long _tmp;
            // startDate is read into a nullable Long first, so a NULL reaches the date converter
            // as null and not as a timestamp of 0.
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            // The end date takes the same path as the start date: a nullable Long first, then the
            // converter.
            _tmpEndDate = __dateConverter.fromTimestamp(_tmp_1);
            final Theme _tmpTheme;
            final Integer _tmp_2;
            // The theme is read with getInt and no NULL test. Whatever integer comes out goes to
            // fromOrdinal, and if that returns null the exception below ends the whole read.
            _tmp_2 = _cursor.getInt(_cursorIndexOfTheme);
            _tmpTheme = __themeConverter.fromOrdinal(_tmp_2);
            if (_tmpTheme == null) {
              // Throwing here abandons the entire list, because one row with an undecodable theme
              // stops the loop, not just that row.
              throw new IllegalStateException("Expected non-null com.syrefen.Theme, but it was null.");
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
              _tmpBackgroundUrl = null;
            } else {
              _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpRegistrationLink;
            if (_cursor.isNull(_cursorIndexOfRegistrationLink)) {
              _tmpRegistrationLink = null;
            } else {
              _tmpRegistrationLink = _cursor.getString(_cursorIndexOfRegistrationLink);
            }
            final String _tmpOpenButtonTitle;
            if (_cursor.isNull(_cursorIndexOfOpenButtonTitle)) {
              _tmpOpenButtonTitle = null;
            } else {
              _tmpOpenButtonTitle = _cursor.getString(_cursorIndexOfOpenButtonTitle);
            }
            final String _tmpRegisterButtonTitle;
            if (_cursor.isNull(_cursorIndexOfRegisterButtonTitle)) {
              _tmpRegisterButtonTitle = null;
            } else {
              _tmpRegisterButtonTitle = _cursor.getString(_cursorIndexOfRegisterButtonTitle);
            }
            final Event.RegistrationState _tmpRegistrationState;
            final Integer _tmp_3;
            // The registration state follows the same rule as the theme: one row the converter
            // cannot decode throws, and no partial list is returned.
            _tmp_3 = _cursor.getInt(_cursorIndexOfRegistrationState);
            _tmpRegistrationState = __registrationStateConverter.fromOrdinal(_tmp_3);
            if (_tmpRegistrationState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.RegistrationState, but it was null.");
            }
            final Event.ReadyState _tmpReadyState;
            final Integer _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReadyState);
            // The ready state is decoded last among the enums; a null from its converter throws
            // just like the other two.
            _tmpReadyState = __readyStateConverter.fromOrdinal(_tmp_4);
            if (_tmpReadyState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.ReadyState, but it was null.");
            }
            final boolean _tmpHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            // Any non-zero stored value counts as true, so 1 and 5 both read as hidden while 0
            // reads as not hidden.
            _tmpHidden = _tmp_5 != 0;
            final boolean _tmpHideDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideDate);
            // hideDate uses the same non-zero test as hidden.
            _tmpHideDate = _tmp_6 != 0;
            final Integer _tmpBackgroundDominantColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundDominantColor)) {
              _tmpBackgroundDominantColor = null;
            } else {
              // The color columns come back as boxed Integers, so NULL survives as null instead of
              // turning into color 0.
              _tmpBackgroundDominantColor = _cursor.getInt(_cursorIndexOfBackgroundDominantColor);
            }
            // Arguments are matched by position and must follow the Event constructor's parameter
            // order exactly. Swapping two values of the same type, such as title and place, would
            // still compile but would mix up the data.
            _item = new Event(_tmpId,_tmpUuid,_tmpEventId,_tmpEventPublicId,_tmpTitle,_tmpPlace,_tmpDescription,_tmpStatus,_tmpStartDate,_tmpEndDate,_tmpTheme,_tmpColor,_tmpIconUrl,_tmpBackgroundUrl,_tmpThumbnailUrl,_tmpRegistrationLink,_tmpOpenButtonTitle,_tmpRegisterButtonTitle,_tmpRegistrationState,_tmpReadyState,_tmpHidden,_tmpHideDate,_tmpBackgroundDominantColor);
            _result.add(_item);
          }
          // Every row is copied into Event objects before the cursor closes, so the returned list
          // stays valid afterwards.
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even when a converter throws, so a
          // failed read holds on to neither.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Looks up one event by its eventId column, not by the id column, and returns null when no row
  // matches. If several rows share that eventId, only the first row the cursor yields is kept.
  @Override
  public Object getEventById(long id, Continuation<? super Event> p1) {
    final String _sql = "select * from events where eventId = ?";
    // One argument slot is declared for the single placeholder; the value is bound here, when the
    // method is called, before the callable ever runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This read uses the same executor, cancellation and cursor handling as getAllEvents; only the
    // result shape differs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Row decoding below repeats getAllEvents column by column, so a change to any column's
          // mapping has to be made in all four readers.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPublicId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfRegistrationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationLink");
          final int _cursorIndexOfOpenButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "openButtonTitle");
          final int _cursorIndexOfRegisterButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "registerButtonTitle");
          final int _cursorIndexOfRegistrationState = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationState");
          final int _cursorIndexOfReadyState = CursorUtil.getColumnIndexOrThrow(_cursor, "readyState");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHideDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideDate");
          final int _cursorIndexOfBackgroundDominantColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundDominantColor");
          final Event _result;
          // A false result from moveToFirst means an empty cursor, which becomes a null return
          // rather than an exception; any rows after the first are never read.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Long _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            }
            final String _tmpEventPublicId;
            if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
              _tmpEventPublicId = null;
            } else {
              _tmpEventPublicId = _cursor.getString(_cursorIndexOfEventPublicId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Long _tmp;
            // A NULL startDate again goes to the converter as null, never as 0, which keeps a
            // missing date separate from the epoch.
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __dateConverter.fromTimestamp(_tmp_1);
            final Theme _tmpTheme;
            final Integer _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTheme);
            _tmpTheme = __themeConverter.fromOrdinal(_tmp_2);
            // A bad theme in the matched row makes this lookup throw IllegalStateException instead
            // of returning null, so callers cannot tell it apart from other failures just by
            // checking for null.
            if (_tmpTheme == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.Theme, but it was null.");
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
              _tmpBackgroundUrl = null;
            } else {
              _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpRegistrationLink;
            if (_cursor.isNull(_cursorIndexOfRegistrationLink)) {
              _tmpRegistrationLink = null;
            } else {
              _tmpRegistrationLink = _cursor.getString(_cursorIndexOfRegistrationLink);
            }
            final String _tmpOpenButtonTitle;
            if (_cursor.isNull(_cursorIndexOfOpenButtonTitle)) {
              _tmpOpenButtonTitle = null;
            } else {
              _tmpOpenButtonTitle = _cursor.getString(_cursorIndexOfOpenButtonTitle);
            }
            final String _tmpRegisterButtonTitle;
            if (_cursor.isNull(_cursorIndexOfRegisterButtonTitle)) {
              _tmpRegisterButtonTitle = null;
            } else {
              _tmpRegisterButtonTitle = _cursor.getString(_cursorIndexOfRegisterButtonTitle);
            }
            final Event.RegistrationState _tmpRegistrationState;
            final Integer _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRegistrationState);
            _tmpRegistrationState = __registrationStateConverter.fromOrdinal(_tmp_3);
            if (_tmpRegistrationState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.RegistrationState, but it was null.");
            }
            final Event.ReadyState _tmpReadyState;
            final Integer _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReadyState);
            _tmpReadyState = __readyStateConverter.fromOrdinal(_tmp_4);
            if (_tmpReadyState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.ReadyState, but it was null.");
            }
            final boolean _tmpHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            // The same non-zero test applies here, so a stored 2 still reads as hidden.
            _tmpHidden = _tmp_5 != 0;
            final boolean _tmpHideDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideDate);
            _tmpHideDate = _tmp_6 != 0;
            final Integer _tmpBackgroundDominantColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundDominantColor)) {
              _tmpBackgroundDominantColor = null;
            } else {
              _tmpBackgroundDominantColor = _cursor.getInt(_cursorIndexOfBackgroundDominantColor);
            }
            // The argument order must stay identical to the other three readers and to the Event
            // constructor.
            _result = new Event(_tmpId,_tmpUuid,_tmpEventId,_tmpEventPublicId,_tmpTitle,_tmpPlace,_tmpDescription,_tmpStatus,_tmpStartDate,_tmpEndDate,_tmpTheme,_tmpColor,_tmpIconUrl,_tmpBackgroundUrl,_tmpThumbnailUrl,_tmpRegistrationLink,_tmpOpenButtonTitle,_tmpRegisterButtonTitle,_tmpRegistrationState,_tmpReadyState,_tmpHidden,_tmpHideDate,_tmpBackgroundDominantColor);
          } else {
            // Reached when no row has this eventId, which includes every lookup on an empty table.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and query are released in finally on both the found and the not-found
          // paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns events that have an eventId and whose title matches the query with SQL LIKE. The query
  // is used as the pattern exactly as given, so callers add their own wildcards: "%conf%" matches
  // the title "Tech Conference", while "conf" matches only a title equal to it, ignoring ASCII
  // case.
  @Override
  public Object searchEvents(String query, Continuation<? super List<Event>> p1) {
    // Rows with a NULL title never match, because LIKE against NULL is not true.
    final String _sql = "select * from events where eventId is not null and title like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL, and title LIKE NULL is never true, so the call returns an empty
    // list rather than failing.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // As in the other reads, false keeps this off the transaction path, and the signal allows the
    // query to be cancelled with the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPublicId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfRegistrationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationLink");
          final int _cursorIndexOfOpenButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "openButtonTitle");
          final int _cursorIndexOfRegisterButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "registerButtonTitle");
          final int _cursorIndexOfRegistrationState = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationState");
          final int _cursorIndexOfReadyState = CursorUtil.getColumnIndexOrThrow(_cursor, "readyState");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHideDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideDate");
          final int _cursorIndexOfBackgroundDominantColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundDominantColor");
          // The result starts with room for every matching row, which can be zero when nothing
          // matches the pattern.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Long _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            }
            final String _tmpEventPublicId;
            if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
              _tmpEventPublicId = null;
            } else {
              _tmpEventPublicId = _cursor.getString(_cursorIndexOfEventPublicId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __dateConverter.fromTimestamp(_tmp_1);
            final Theme _tmpTheme;
            final Integer _tmp_2;
            // The theme decoding rule is the same here: one unreadable row throws and the search
            // returns no list at all.
            _tmp_2 = _cursor.getInt(_cursorIndexOfTheme);
            _tmpTheme = __themeConverter.fromOrdinal(_tmp_2);
            if (_tmpTheme == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.Theme, but it was null.");
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
              _tmpBackgroundUrl = null;
            } else {
              _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpRegistrationLink;
            if (_cursor.isNull(_cursorIndexOfRegistrationLink)) {
              _tmpRegistrationLink = null;
            } else {
              _tmpRegistrationLink = _cursor.getString(_cursorIndexOfRegistrationLink);
            }
            final String _tmpOpenButtonTitle;
            if (_cursor.isNull(_cursorIndexOfOpenButtonTitle)) {
              _tmpOpenButtonTitle = null;
            } else {
              _tmpOpenButtonTitle = _cursor.getString(_cursorIndexOfOpenButtonTitle);
            }
            final String _tmpRegisterButtonTitle;
            if (_cursor.isNull(_cursorIndexOfRegisterButtonTitle)) {
              _tmpRegisterButtonTitle = null;
            } else {
              _tmpRegisterButtonTitle = _cursor.getString(_cursorIndexOfRegisterButtonTitle);
            }
            final Event.RegistrationState _tmpRegistrationState;
            final Integer _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRegistrationState);
            _tmpRegistrationState = __registrationStateConverter.fromOrdinal(_tmp_3);
            if (_tmpRegistrationState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.RegistrationState, but it was null.");
            }
            final Event.ReadyState _tmpReadyState;
            final Integer _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReadyState);
            _tmpReadyState = __readyStateConverter.fromOrdinal(_tmp_4);
            if (_tmpReadyState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.ReadyState, but it was null.");
            }
            final boolean _tmpHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            // Stored booleans are read with the non-zero test, so 0 is false and every other value
            // is true.
            _tmpHidden = _tmp_5 != 0;
            final boolean _tmpHideDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideDate);
            _tmpHideDate = _tmp_6 != 0;
            final Integer _tmpBackgroundDominantColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundDominantColor)) {
              _tmpBackgroundDominantColor = null;
            } else {
              _tmpBackgroundDominantColor = _cursor.getInt(_cursorIndexOfBackgroundDominantColor);
            }
            // The field order must match the constructor, the same as in the other readers.
            _item = new Event(_tmpId,_tmpUuid,_tmpEventId,_tmpEventPublicId,_tmpTitle,_tmpPlace,_tmpDescription,_tmpStatus,_tmpStartDate,_tmpEndDate,_tmpTheme,_tmpColor,_tmpIconUrl,_tmpBackgroundUrl,_tmpThumbnailUrl,_tmpRegistrationLink,_tmpOpenButtonTitle,_tmpRegisterButtonTitle,_tmpRegistrationState,_tmpReadyState,_tmpHidden,_tmpHideDate,_tmpBackgroundDominantColor);
            _result.add(_item);
          }
          // The list holds only fully built events; a converter failure never leaves a half-filled
          // result behind.
          return _result;
        } finally {
          // The finally block runs on success and on every throw from the decoding above.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Fetches events whose uuid appears in the collection, with no eventId filter, so rows without
  // an eventId are included. The result follows the table's order, not the order of ids, and a
  // uuid listed twice still yields its row once.
  @Override
  public Object getEventsByIds(Collection<String> ids, Continuation<? super List<Event>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is rebuilt on every call because the number of placeholders depends on the
    // collection; three ids give "select * from events where uuid in(?,?,?)".
    _stringBuilder.append("select * from events where uuid in(");
    // The collection must not be null, since size() is called on it straight away; the loop below
    // must see the same number of elements.
    final int _inputSize = ids.size();
    // For an empty collection no placeholders are appended and the list becomes in(), which SQLite
    // accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, because the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled in iteration order starting at 1; a null entry binds NULL, which
    // never equals any uuid, so it matches nothing.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The statement is fully bound before it is handed to the callable; from here on, only the
    // callable reads it and then releases it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and row decoding follow the same steps as the other readers; a missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPublicId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfRegistrationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationLink");
          final int _cursorIndexOfOpenButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "openButtonTitle");
          final int _cursorIndexOfRegisterButtonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "registerButtonTitle");
          final int _cursorIndexOfRegistrationState = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationState");
          final int _cursorIndexOfReadyState = CursorUtil.getColumnIndexOrThrow(_cursor, "readyState");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfHideDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideDate");
          final int _cursorIndexOfBackgroundDominantColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundDominantColor");
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Long _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            }
            final String _tmpEventPublicId;
            if (_cursor.isNull(_cursorIndexOfEventPublicId)) {
              _tmpEventPublicId = null;
            } else {
              _tmpEventPublicId = _cursor.getString(_cursorIndexOfEventPublicId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __dateConverter.fromTimestamp(_tmp_1);
            final Theme _tmpTheme;
            final Integer _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTheme);
            // A theme the converter cannot decode fails the whole batch, even if every other
            // requested uuid decoded correctly.
            _tmpTheme = __themeConverter.fromOrdinal(_tmp_2);
            if (_tmpTheme == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.Theme, but it was null.");
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
              _tmpBackgroundUrl = null;
            } else {
              _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpRegistrationLink;
            if (_cursor.isNull(_cursorIndexOfRegistrationLink)) {
              _tmpRegistrationLink = null;
            } else {
              _tmpRegistrationLink = _cursor.getString(_cursorIndexOfRegistrationLink);
            }
            final String _tmpOpenButtonTitle;
            if (_cursor.isNull(_cursorIndexOfOpenButtonTitle)) {
              _tmpOpenButtonTitle = null;
            } else {
              _tmpOpenButtonTitle = _cursor.getString(_cursorIndexOfOpenButtonTitle);
            }
            final String _tmpRegisterButtonTitle;
            if (_cursor.isNull(_cursorIndexOfRegisterButtonTitle)) {
              _tmpRegisterButtonTitle = null;
            } else {
              _tmpRegisterButtonTitle = _cursor.getString(_cursorIndexOfRegisterButtonTitle);
            }
            final Event.RegistrationState _tmpRegistrationState;
            final Integer _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRegistrationState);
            _tmpRegistrationState = __registrationStateConverter.fromOrdinal(_tmp_3);
            if (_tmpRegistrationState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.RegistrationState, but it was null.");
            }
            final Event.ReadyState _tmpReadyState;
            final Integer _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReadyState);
            _tmpReadyState = __readyStateConverter.fromOrdinal(_tmp_4);
            if (_tmpReadyState == null) {
              throw new IllegalStateException("Expected non-null com.syrefen.multievent.data.Event.ReadyState, but it was null.");
            }
            final boolean _tmpHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp_5 != 0;
            final boolean _tmpHideDate;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideDate);
            // hideDate reads as true for any non-zero stored value.
            _tmpHideDate = _tmp_6 != 0;
            final Integer _tmpBackgroundDominantColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundDominantColor)) {
              _tmpBackgroundDominantColor = null;
            } else {
              _tmpBackgroundDominantColor = _cursor.getInt(_cursorIndexOfBackgroundDominantColor);
            }
            // The constructor order is shared with the insert binder's field order and with the
            // other three readers.
            _item_1 = new Event(_tmpId,_tmpUuid,_tmpEventId,_tmpEventPublicId,_tmpTitle,_tmpPlace,_tmpDescription,_tmpStatus,_tmpStartDate,_tmpEndDate,_tmpTheme,_tmpColor,_tmpIconUrl,_tmpBackgroundUrl,_tmpThumbnailUrl,_tmpRegistrationLink,_tmpOpenButtonTitle,_tmpRegisterButtonTitle,_tmpRegistrationState,_tmpReadyState,_tmpHidden,_tmpHideDate,_tmpBackgroundDominantColor);
            _result.add(_item_1);
          }
          // Rows are returned as found; callers who need them in the order of ids must reorder the
          // list themselves.
          return _result;
        } finally {
          _cursor.close();
          // Releasing the query returns this variable-size statement to Room's pool once the
          // cursor is closed.
          _statement.release();
        }
      }
    }, p1);
  }

  // Reports no converters that must be supplied from outside, because all four converters used
  // here are created directly as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
