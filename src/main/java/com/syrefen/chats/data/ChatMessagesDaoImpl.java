/*
 * Stores and reads chat messages and their related rows through Room on SQLite, across the
 * messages, users, urls, reactions, mentions, attachedMessages, attachedImages, attachedVideos and
 * attachedFiles tables. Direct writes go through an INSERT OR REPLACE adapter, four reusable
 * shared statements, or statements compiled per call when an IN list varies in length, and each
 * runs between beginTransaction and endTransaction. Reads that return messages with relations walk
 * the main cursor twice. The first pass collects message and attendee keys into maps, and the
 * private __fill helpers then load each related table in batches of at most 999 keys; the second
 * pass builds result objects from those maps. Flow-returning reads keep one bound query for the
 * flow's life and re-run it whenever Room reports a change in the tables they list. Most
 * suspending methods hand their work to CoroutinesRoom.execute, while deleteMessages and
 * toStorageId block the calling thread.
 */
package com.syrefen.chats.data;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syrefen.chats.service.ChatMessageBundle;

import com.syrefen.meetings.data.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


/**
 * Extends ChatMessagesDao so the multi-step replace and save methods can run the base class's own
 * logic inside a transaction, while every query method is implemented here against the shared __db
 * field.
 */
public final class ChatMessagesDaoImpl extends ChatMessagesDao {
  /**
   * Database behind every statement, cursor and transaction in this class; the flows also register
   * their table observers on this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ChatMessage rows; saveMessage is its only user in this class, and the constructor
   * supplies its SQL and its binding order.
   */
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  /**
   * Turns ChatMessage type and status enums into the integers stored in the type and status
   * columns and back. It is used when binding a row, when binding IN lists of types, and when
   * reading status in messages.
   */
  private final ChatMessage.Converter __enumConverter = new ChatMessage.Converter();

  /**
   * Converts between Date and the nullable Long timestamps kept in createdDate and updatedDate;
   * wherever it returns null, the callers here bind SQL NULL instead.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Maps the integer stored in urls.type to ChatUrl.Type; only __fillUrls uses it.
   */
  private final ChatUrl.EnumConverter __enumConverter_1 = new ChatUrl.EnumConverter();

  /**
   * Maps the integer stored in attachedMessages.attachmentType to
   * ChatAttachment.Message.Attachment.Type; only __fillAttachedMessages uses it.
   */
  private final ChatAttachment.Message.Attachment.AttachmentTypeConverter __attachmentTypeConverter = new ChatAttachment.Message.Attachment.AttachmentTypeConverter();

  /**
   * Each shared statement is compiled once and reused. A user must acquire it, bind, execute and
   * then release it in a finally block, so that the compiled statement is returned even when
   * execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRoom;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfMoveRoom;

  /**
   * Receives the concrete ChatDatabase but keeps it as RoomDatabase. The anonymous adapter and
   * statements built below only fix their SQL here; nothing runs against the database until a
   * method is called.
   */
  public ChatMessagesDaoImpl(ChatDatabase __db) {
    super(__db);
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind must agree on column order, because bind fills
    // placeholders purely by position 1 to 9.
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides with an existing row on a unique key delete
        // that row and write the new one, so saveMessage behaves as an upsert. The nine
        // placeholders follow the column list: id, type, status, message, attendeeId, roomId,
        // updatedDate, createdDate, localId.
        return "INSERT OR REPLACE INTO `messages` (`id`,`type`,`status`,`message`,`attendeeId`,`roomId`,`updatedDate`,`createdDate`,`localId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatMessage value) {
        // Each nullable text column is checked first and bound with bindNull, because bindString
        // on the Android statement rejects a null value.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // type and status have no null branch; both go through __enumConverter into integers, so
        // the entity must carry both enums when saved.
        statement.bindLong(2, __enumConverter.typeToInt(value.getType()));
        statement.bindLong(3, __enumConverter.statusToInt(value.getStatus()));
        if (value.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMessage());
        }
        // attendeeId is a primitive long and is always bound as a number, never NULL.
        statement.bindLong(5, value.getAttendeeId());
        if (value.getRoomId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRoomId());
        }
        final Long _tmp;
        // If DateConverter yields null for a date, NULL is stored. A NULL createdDate stored here
        // later makes messages and getRoomInfo throw when they read that row.
        _tmp = __dateConverter.toTimestamp(value.getUpdatedDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (value.getLocalId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLocalId());
        }
      }
    };
    // Statement for the blocking deleteMessages: removes every message whose roomId equals the
    // bound value. Binding NULL matches nothing, since roomId = NULL is never true in SQL.
    this.__preparedStmtOfDeleteByRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    DELETE\n"
                + "    FROM messages\n"
                + "    WHERE roomId = ?\n"
                + "    ";
        return _query;
      }
    };
    // Statement for updateStatus; the new status integer is argument 1 and the message id is
    // argument 2, in the order the placeholders appear.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    UPDATE messages \n"
                + "    SET status = ? \n"
                + "    WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Statement for deleteMessage: removes at most the rows whose id equals the bound value; a
    // NULL id removes nothing.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    DELETE \n"
                + "    FROM messages \n"
                + "    WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Statement for updateRoomId. It moves rows from one roomId to another but leaves in place
    // every row whose stored status integer is 1; argument 1 is the new room id and argument 2 the
    // old one.
    this.__preparedStmtOfMoveRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    UPDATE messages \n"
                + "    SET roomId = ? \n"
                + "    WHERE status != 1 \n"
                + "    AND roomId = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object replaceMessages(final long attendeeId, final String roomId,
      final List<ChatMessageBundle> entities, final Continuation<? super Unit> p3) {
    // Runs the base class's replaceMessages inside one suspending transaction via withTransaction,
    // so every write it makes commits together or rolls back together; __cont is the continuation
    // handed to the transaction block.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return ChatMessagesDaoImpl.super.replaceMessages(attendeeId, roomId, entities, __cont);
    }, p3);
  }

  @Override
  public Object saveMessages(final long attendeeId, final String roomId,
      final List<ChatMessageBundle> entities, final Continuation<? super Unit> p3) {
    // Same wrapping as replaceMessages: the base class's saveMessages runs inside one suspending
    // transaction, so a failure partway through leaves no partial batch.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return ChatMessagesDaoImpl.super.saveMessages(attendeeId, roomId, entities, __cont);
    }, p3);
  }

  @Override
  public Object replaceMessage(final long attendeeId, final String roomId, final ChatMessageBundle entity,
      final Continuation<? super Unit> p3) {
    // Wraps the single-bundle replaceMessage of the base class in a suspending transaction, as the
    // list variants do.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return ChatMessagesDaoImpl.super.replaceMessage(attendeeId, roomId, entity, __cont);
    }, p3);
  }

  /**
   * Writes one message through the OR REPLACE adapter. If the insert throws, __db.setTransactionSuccessful() is skipped
   * while __db.endTransaction() in finally still runs. Every write below follows the same order.
   */
  @Override
  public Object saveMessage(final ChatMessage entity, final Continuation<? super Unit> p1) {
    // The true flag makes CoroutinesRoom.execute run the Callable on the database's transaction
    // dispatcher, where the explicit begin and end calls below take effect.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatMessage.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteMessagesByIds(final List<String> ids, final Continuation<? super Unit> p1) {
    // The IN list length depends on ids, so the SQL is assembled and compiled on every call rather
    // than taken from a shared statement. Example: three ids build IN (?,?,?) and bind them at
    // positions 1, 2 and 3. An empty list builds IN (), which SQLite accepts as matching no row,
    // so nothing is deleted.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("    DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("    FROM messages");
        _stringBuilder.append("\n");
        _stringBuilder.append("    WHERE id");
        _stringBuilder.append("\n");
        _stringBuilder.append("    IN (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes one question mark per id, separated by commas, so the
        // placeholder count always equals ids.size().
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // Compiling happens before the transaction starts; only the execution sits inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null entry binds NULL, which id IN (...) never matches, so that entry deletes nothing.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void deleteMessages(final String roomId) {
    // Blocking method that runs on the caller's thread. The assertion throws if the calling thread
    // is inside one of Room's suspending transactions, where a blocking call would be mixed into
    // the coroutine transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRoom.acquire();
    if (roomId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, roomId);
    }
    // The delete runs in its own transaction; setTransactionSuccessful is reached only when
    // executeUpdateDelete returns without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally block returns the shared statement even when the delete throws,
      // so later calls can reuse it.
      __preparedStmtOfDeleteByRoom.release(_stmt);
    }
  }

  @Override
  public Object deleteMessage(final String id, final Continuation<? super Unit> p1) {
    // Suspending single-row delete through the shared DeleteById statement; the Callable acquires,
    // binds and releases it on the transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, in the same finally block, so the statement is returned
          // whatever the outcome.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object updateStatus(final String id, final ChatMessage.Status status,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared UpdateStatus statement is acquired inside the Callable, so it is held only
        // while the update runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        // Status is converted to its stored integer before binding; it has no null branch, so a
        // status must be passed.
        _stmt.bindLong(1, __enumConverter.statusToInt(status));
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteMessagesBetween(final String roomId, final Date from, final Date to, final List<String> ids,
      final Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("    DELETE ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    FROM messages ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    WHERE roomId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    AND createdDate >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    AND createdDate <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    AND id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 2;
        final Long _tmp;
        // If from or to converts to null, NULL is bound and that date comparison is never true, so
        // no row is deleted.
        _tmp = __dateConverter.toTimestamp(from);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(to);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        // Id placeholders start at position 4, right after the three fixed arguments, and advance
        // by one per id in list order.
        _argIndex = 4;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p4);
  }

  @Override
  public Object updateContent(final String messageId, final String message,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Compiled fresh on each call instead of through a shared statement. Both values go
        // through bindString without null checks, so message and messageId must be non-null here.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE messages SET message = ? WHERE id = ?");
        _stmt.bindString(1, message);
        _stmt.bindString(2, messageId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Moves a room's messages to newRoomId through the shared MoveRoom statement; rows whose status
   * integer is 1 keep their old roomId.
   */
  public Object updateRoomId(final String oldRoomId, final String newRoomId,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMoveRoom.acquire();
        // newRoomId is bound first because the SET placeholder precedes the WHERE placeholder;
        // swapping the two would move rows out of the wrong room.
        int _argIndex = 1;
        if (newRoomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newRoomId);
        }
        _argIndex = 2;
        if (oldRoomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, oldRoomId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMoveRoom.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Flow<List<ChatMessageWithRelations>> messages(final String roomId,
      final Set<ChatMessage.Type> types) {
    // Builds a flow of a room's messages of the given types, newest first. Each row carries its
    // sender name, url preview, attached message, image, video and file attachments, mentions and
    // reactions. Example: two types build IN (?,?), so argCount is 3, with roomId at 1 and the two
    // type integers at 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("      id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      status,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      message,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      attendeeId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      createdDate,");
    _stringBuilder.append("\n");
    _stringBuilder.append("      localId");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE roomId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ORDER BY createdDate DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // The pooled query is sized for argCount arguments and stays bound for the flow's whole life;
    // every re-run reads the same roomId and types.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    // The Set's iteration order decides which type lands at which position; any order gives the
    // same IN test.
    for (ChatMessage.Type _item : types) {
      _statement.bindLong(_argIndex, __enumConverter.typeToInt(_item));
      _argIndex++;
    }
    // A change to any listed table re-runs call(), because the relation lookups read all of them.
    // The true flag runs each emission inside a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"users","urls","attachedMessages","attachedImages","attachedVideos","attachedFiles","mentions","reactions","messages"}, new Callable<List<ChatMessageWithRelations>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ChatMessageWithRelations> call() {
        // The transaction makes the main query and the eight relation lookups read one consistent
        // snapshot, so relations match the rows returned.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy the cursor into memory when the result may not fit one
          // window, which keeps the two passes below reliable.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Positions follow the SELECT list exactly: id, status, message, attendeeId,
            // createdDate, localId; changing the SQL columns means changing these too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfStatus = 1;
            final int _cursorIndexOfMessage = 2;
            final int _cursorIndexOfAttendeeId = 3;
            final int _cursorIndexOfCreatedDate = 4;
            final int _cursorIndexOfLocalId = 5;
            // Key maps for the relation lookups: attendee ids for sender names, and message ids
            // (column 0) for everything else. Single-value relations start with null placeholders;
            // mentions and reactions get an empty list per id so the fill methods can append to
            // it.
            final LongSparseArray<String> _collectionUserName = new LongSparseArray<String>();
            final ArrayMap<String, ChatUrl> _collectionUrl = new ArrayMap<String, ChatUrl>();
            final ArrayMap<String, ChatMessageWithRelations.Details> _collectionAttachedMessage = new ArrayMap<String, ChatMessageWithRelations.Details>();
            final ArrayMap<String, ChatAttachment.Image> _collectionAttachedImage = new ArrayMap<String, ChatAttachment.Image>();
            final ArrayMap<String, ChatAttachment.Video> _collectionAttachedVideo = new ArrayMap<String, ChatAttachment.Video>();
            final ArrayMap<String, ChatAttachment.File> _collectionAttachedFile = new ArrayMap<String, ChatAttachment.File>();
            final ArrayMap<String, ArrayList<ChatMention>> _collectionMention = new ArrayMap<String, ArrayList<ChatMention>>();
            final ArrayMap<String, ArrayList<ChatReaction>> _collectionReaction = new ArrayMap<String, ArrayList<ChatReaction>>();
            // The first pass only collects keys; a repeated attendee id or message id is stored
            // once, because each map keeps one entry per key.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(3);
              _collectionUserName.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(0);
              _collectionUrl.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.getString(0);
              _collectionAttachedMessage.put(_tmpKey_2, null);
              final String _tmpKey_3 = _cursor.getString(0);
              _collectionAttachedImage.put(_tmpKey_3, null);
              final String _tmpKey_4 = _cursor.getString(0);
              _collectionAttachedVideo.put(_tmpKey_4, null);
              final String _tmpKey_5 = _cursor.getString(0);
              _collectionAttachedFile.put(_tmpKey_5, null);
              final String _tmpKey_6 = _cursor.getString(0);
              // An id seen again reuses its existing list, so rows for one message never end up
              // split across two lists.
              ArrayList<ChatMention> _tmpMentionsCollection = _collectionMention.get(_tmpKey_6);
              if (_tmpMentionsCollection == null) {
                _tmpMentionsCollection = new ArrayList<ChatMention>();
                _collectionMention.put(_tmpKey_6, _tmpMentionsCollection);
              }
              final String _tmpKey_7 = _cursor.getString(0);
              ArrayList<ChatReaction> _tmpReactionsCollection = _collectionReaction.get(_tmpKey_7);
              if (_tmpReactionsCollection == null) {
                _tmpReactionsCollection = new ArrayList<ChatReaction>();
                _collectionReaction.put(_tmpKey_7, _tmpReactionsCollection);
              }
            }
            // Rewinds to before the first row so the build loop's first moveToNext lands on row 0.
            _cursor.moveToPosition(-1);
            // Each fill call queries one related table for all collected keys and writes the
            // results into the same map. A key with no related row stays null, or keeps its empty
            // list.
            __fillUserNames(_collectionUserName);
            __fillUrls(_collectionUrl);
            __fillAttachedMessages(_collectionAttachedMessage);
            __fillAttachedImages(_collectionAttachedImage);
            __fillAttachedVideos(_collectionAttachedVideo);
            __fillAttachedFiles(_collectionAttachedFile);
            __fillMentions(_collectionMention);
            __fillReactions(_collectionReaction);
            // Capacity equals the row count, and the list keeps the ORDER BY createdDate DESC
            // order of the cursor.
            final List<ChatMessageWithRelations> _result = new ArrayList<ChatMessageWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatMessageWithRelations _item_1;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final ChatMessage.Status _tmpStatus;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = __enumConverter.statusFromInt(_tmp);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final long _tmpAttendeeId;
              _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
              final Date _tmpDate;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              // A NULL createdDate, or one the converter maps to null, aborts the whole emission
              // with IllegalStateException rather than skipping the row.
              _tmpDate = __dateConverter.fromTimestamp(_tmp_1);
              if (_tmpDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final String _tmpLocalId;
              if (_cursor.isNull(_cursorIndexOfLocalId)) {
                _tmpLocalId = null;
              } else {
                _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
              }
              final String _tmpAttendeeName;
              // Sender name looked up by attendee id; null when the users table has no row for
              // that id.
              _tmpAttendeeName = _collectionUserName.get(_cursor.getLong(_cursorIndexOfAttendeeId));
              final ChatUrl _tmpUrl;
              // Url, attached message and the three attachment values are each null when their
              // table had no row for this message id.
              _tmpUrl = _collectionUrl.get(_cursor.getString(0));
              final ChatMessageWithRelations.Details _tmpAttachedMessage;
              _tmpAttachedMessage = _collectionAttachedMessage.get(_cursor.getString(0));
              final ChatAttachment.Image _tmpImageAttachment;
              _tmpImageAttachment = _collectionAttachedImage.get(_cursor.getString(0));
              final ChatAttachment.Video _tmpVideoAttachment;
              _tmpVideoAttachment = _collectionAttachedVideo.get(_cursor.getString(0));
              final ChatAttachment.File _tmpFileAttachment;
              _tmpFileAttachment = _collectionAttachedFile.get(_cursor.getString(0));
              ArrayList<ChatMention> _tmpMentionsCollection_1;
              _tmpMentionsCollection_1 = _collectionMention.get(_cursor.getString(0));
              // Falls back to an empty list so every result carries non-null mentions and
              // reactions collections.
              if (_tmpMentionsCollection_1 == null) {
                _tmpMentionsCollection_1 = new ArrayList<ChatMention>();
              }
              ArrayList<ChatReaction> _tmpReactionsCollection_1;
              _tmpReactionsCollection_1 = _collectionReaction.get(_cursor.getString(0));
              if (_tmpReactionsCollection_1 == null) {
                _tmpReactionsCollection_1 = new ArrayList<ChatReaction>();
              }
              _item_1 = new ChatMessageWithRelations(_tmpId,_tmpStatus,_tmpMessage,_tmpAttendeeId,_tmpDate,_tmpLocalId,_tmpAttendeeName,_tmpUrl,_tmpAttachedMessage,_tmpImageAttachment,_tmpVideoAttachment,_tmpFileAttachment,_tmpMentionsCollection_1,_tmpReactionsCollection_1);
              _result.add(_item_1);
            }
            // __db.setTransactionSuccessful() is reached only after every row is built. A throw while mapping skips it
            // and goes straight to the finally blocks.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flow<List<MessageWithAttendee>> rawQuery(final SupportSQLiteQuery query) {
    // Runs a query built by the caller as a flow. The SQL is not known here, so the invalidation
    // tables are fixed to users, mentions and messages, and a change elsewhere does not re-run it.
    // The false flag means no transaction wraps the main query and the two relation lookups.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users","mentions","messages"}, new Callable<List<MessageWithAttendee>>() {
      @Override
      public List<MessageWithAttendee> call() {
        final Cursor _cursor = DBUtil.query(__db, query, true, null);
        try {
          // Columns are found by name and may be absent, in which case the index is -1. The
          // created date is read from a column named date, not createdDate.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndex(_cursor, "roomId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "message");
          final int _cursorIndexOfAttendeeId = CursorUtil.getColumnIndex(_cursor, "attendeeId");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "date");
          final LongSparseArray<String> _collectionUserName = new LongSparseArray<String>();
          final ArrayMap<String, ArrayList<ChatMention>> _collectionMention = new ArrayMap<String, ArrayList<ChatMention>>();
          // The first pass collects attendee ids for names and message ids for mentions, the same
          // two-pass scheme as messages.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAttendeeId);
            _collectionUserName.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            ArrayList<ChatMention> _tmpMentionsCollection = _collectionMention.get(_tmpKey_1);
            if (_tmpMentionsCollection == null) {
              _tmpMentionsCollection = new ArrayList<ChatMention>();
              _collectionMention.put(_tmpKey_1, _tmpMentionsCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fillUserNames(_collectionUserName);
          __fillMentions(_collectionMention);
          final List<MessageWithAttendee> _result = new ArrayList<MessageWithAttendee>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageWithAttendee _item;
            final String _tmpId;
            // An absent id, roomId or message column gives null, and an absent attendeeId column
            // gives 0.
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpRoomId;
            if (_cursorIndexOfRoomId == -1 || _cursor.isNull(_cursorIndexOfRoomId)) {
              _tmpRoomId = null;
            } else {
              _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            }
            final String _tmpMessage;
            if (_cursorIndexOfMessage == -1 || _cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final long _tmpAttendeeId;
            if (_cursorIndexOfAttendeeId == -1) {
              _tmpAttendeeId = 0;
            } else {
              _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
            }
            final Date _tmpCreatedDate;
            // An absent date column gives a null Date, while a present date column holding NULL
            // throws IllegalStateException.
            if (_cursorIndexOfCreatedDate != -1) {
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              _tmpCreatedDate = __dateConverter.fromTimestamp(_tmp);
              if (_tmpCreatedDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
            } else {
              _tmpCreatedDate = null;
            }
            final String _tmpAttendeeName;
            _tmpAttendeeName = _collectionUserName.get(_cursor.getLong(_cursorIndexOfAttendeeId));
            ArrayList<ChatMention> _tmpMentionsCollection_1;
            _tmpMentionsCollection_1 = _collectionMention.get(_cursor.getString(_cursorIndexOfId));
            if (_tmpMentionsCollection_1 == null) {
              _tmpMentionsCollection_1 = new ArrayList<ChatMention>();
            }
            _item = new MessageWithAttendee(_tmpId,_tmpRoomId,_tmpMessage,_tmpAttendeeId,_tmpCreatedDate,_tmpAttendeeName,_tmpMentionsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getRoomMessagesVersion(final String roomId, final long attendeeId,
      final Continuation<? super LastUnreadMessageInfo> p2) {
    // Finds the oldest message in the room, sent by someone other than attendeeId and created at
    // or after the room's lastSeenDate, via a join to rooms on roomId. Ascending order with LIMIT
    // 1 picks the earliest such row.
    final String _sql = "\n"
            + "    SELECT \n"
            + "      messages.id, \n"
            + "      messages.createdDate\n"
            + "    FROM messages\n"
            + "    JOIN rooms ON messages.roomId = rooms.id\n"
            + "    WHERE messages.roomId = ?\n"
            + "    AND messages.attendeeId != ?\n"
            + "    AND messages.createdDate >= rooms.lastSeenDate\n"
            + "    AND rooms.profileId = ?\n"
            + "    ORDER BY messages.createdDate ASC\n"
            + "    LIMIT 1\n"
            + "    ";
    // Three arguments: roomId at 1, then the same attendeeId value at 2 for the sender filter and
    // at 3 for rooms.profileId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendeeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendeeId);
    // The cancellation signal lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LastUnreadMessageInfo>() {
      @Override
      public LastUnreadMessageInfo call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfDate = 1;
          final LastUnreadMessageInfo _result;
          // Only the first row is read; with LIMIT 1 there is at most one.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpDate;
            // createdDate is read as a raw long, not through DateConverter, and passed straight
            // into LastUnreadMessageInfo.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _result = new LastUnreadMessageInfo(_tmpId,_tmpDate);
          } else {
            // No qualifying row yields null rather than an object.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot reads release the pooled query as soon as the cursor closes, unlike the flow
          // queries that hold it for the flow's life.
          _statement.release();
        }
      }
    }, p2);
  }

  @Override
  public String toStorageId(final String id) {
    // Blocking lookup of the localId stored for a message id. Null is returned both when no row
    // has that id and when the row's localId is NULL, so callers cannot tell the two apart.
    final String _sql = "\n"
            + "    SELECT localId\n"
            + "    FROM messages\n"
            + "    WHERE id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked after binding and before querying; it throws if the calling thread is inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getLastMessageDate(final String roomId, final ChatMessage.Type[] types,
      final Continuation<? super Date> p3) {
    // Newest createdDate among a room's messages of the given types, or null when none match.
    // Example: three types give argCount 4, with roomId at 1 and the type integers at 2, 3 and 4.
    // An empty array builds IN (), which matches no row, so the result is null.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT createdDate ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM messages ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE roomId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND type in (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ORDER BY createdDate DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    LIMIT 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    // The array is walked in order, each type converted to its stored integer before binding.
    for (ChatMessage.Type _item : types) {
      _statement.bindLong(_argIndex, __enumConverter.typeToInt(_item));
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            // A NULL createdDate in the top row passes through the converter instead of throwing,
            // unlike in messages.
            _result = __dateConverter.fromTimestamp(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  @Override
  public Object getFirstMessageDate(final String roomId, final ChatMessage.Type[] types,
      final Continuation<? super Date> p3) {
    // Same query and binding as getLastMessageDate, except ORDER BY createdDate ASC, so the oldest
    // matching date is returned.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT createdDate ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM messages ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE roomId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND type in (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ORDER BY createdDate ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    LIMIT 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    for (ChatMessage.Type _item : types) {
      _statement.bindLong(_argIndex, __enumConverter.typeToInt(_item));
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = __dateConverter.fromTimestamp(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  @Override
  public Object getMessageIds(final String roomId, final long attendeeId, final Date from, final Date to,
      final Continuation<? super List<String>> p5) {
    // Ids of the room's messages from anyone but attendeeId, created between from and to
    // inclusive, oldest first. If either date converts to null, NULL is bound and no row matches.
    final String _sql = "\n"
            + "    SELECT id\n"
            + "    FROM messages\n"
            + "    WHERE roomId = ?\n"
            + "    AND attendeeId != ?\n"
            + "    AND createdDate >= ?\n"
            + "    AND createdDate <= ?\n"
            + "    ORDER BY createdDate ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendeeId);
    _argIndex = 3;
    final Long _tmp;
    _tmp = __dateConverter.toTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = __dateConverter.toTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is empty, never null, when no row matches; a NULL id is added as a null
          // entry.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p5);
  }

  @Override
  public Object getRoomIds(final long attendeeId, final Continuation<? super List<String>> p3) {
    // Returns message ids, not roomId values: the id of every message sent by attendeeId whose
    // status integer is not 1, oldest first, across all rooms.
    final String _sql = "\n"
            + "    SELECT id\n"
            + "    FROM messages\n"
            + "    WHERE attendeeId = ? \n"
            + "    AND status != 1\n"
            + "    ORDER BY createdDate ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single argument is attendeeId; no room filter is applied.
    _statement.bindLong(_argIndex, attendeeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  @Override
  public Object hasMessage(final String id, final Continuation<? super Boolean> p1) {
    // EXISTS always yields one row holding 0 or 1, so the else branch is only a fallback. A null
    // id binds NULL and gives false.
    final String _sql = "\n"
            + "    SELECT EXISTS (\n"
            + "      SELECT 1 \n"
            + "      FROM messages\n"
            + "      WHERE id = ?\n"
            + "    )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // Any non-zero value counts as true, so the result does not rely on EXISTS returning
            // exactly 1.
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object getMessage(final String id, final Continuation<? super UnsentMessage> p2) {
    // Loads one message by id, skipping rows whose status integer is 1, together with the id of
    // its attached message and the url, title and type of any image, video or file attachment.
    // Returns null when no row qualifies.
    final String _sql = "\n"
            + "    SELECT \n"
            + "      id,\n"
            + "      roomId,\n"
            + "      message,\n"
            + "      attendeeId\n"
            + "    FROM messages\n"
            + "    WHERE id = ? \n"
            + "    AND status != 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true here because the four relation lookups must share the main query's transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<UnsentMessage>() {
      @Override
      public UnsentMessage call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfRoomId = 1;
            final int _cursorIndexOfMessage = 2;
            final int _cursorIndexOfAttendeeId = 3;
            final ArrayMap<String, String> _collectionAttachedMessageId = new ArrayMap<String, String>();
            final ArrayMap<String, UnsentMessage.Attachment> _collectionAttachedImage = new ArrayMap<String, UnsentMessage.Attachment>();
            final ArrayMap<String, UnsentMessage.Attachment> _collectionAttachedVideo = new ArrayMap<String, UnsentMessage.Attachment>();
            final ArrayMap<String, UnsentMessage.Attachment> _collectionAttachedFile = new ArrayMap<String, UnsentMessage.Attachment>();
            // Keys are collected over every row, although only the first row is built into the
            // result below.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(0);
              _collectionAttachedMessageId.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(0);
              _collectionAttachedImage.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.getString(0);
              _collectionAttachedVideo.put(_tmpKey_2, null);
              final String _tmpKey_3 = _cursor.getString(0);
              _collectionAttachedFile.put(_tmpKey_3, null);
            }
            _cursor.moveToPosition(-1);
            // The four lookups fill their maps before the row is read. For each attachment table,
            // a message with several rows keeps the last one read.
            __fillAttachedMessageIds(_collectionAttachedMessageId);
            __fillAttachedImageTypes(_collectionAttachedImage);
            __fillAttachedVideoTypes(_collectionAttachedVideo);
            __fillAttachedFileTypes(_collectionAttachedFile);
            final UnsentMessage _result;
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final long _tmpAttendeeId;
              _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
              final String _tmpAttachedMessageId;
              _tmpAttachedMessageId = _collectionAttachedMessageId.get(_cursor.getString(0));
              final UnsentMessage.Attachment _tmpImageType;
              _tmpImageType = _collectionAttachedImage.get(_cursor.getString(0));
              final UnsentMessage.Attachment _tmpVideoType;
              _tmpVideoType = _collectionAttachedVideo.get(_cursor.getString(0));
              final UnsentMessage.Attachment _tmpFileType;
              _tmpFileType = _collectionAttachedFile.get(_cursor.getString(0));
              _result = new UnsentMessage(_tmpId,_tmpRoomId,_tmpMessage,_tmpAttendeeId,_tmpAttachedMessageId,_tmpImageType,_tmpVideoType,_tmpFileType);
            } else {
              _result = null;
            }
            // Marked successful even when no row matched; the transaction only reads, so success
            // just ends it normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Loads one message by id with its image, video and file links. Unlike getUnsentMessage there is
   * no status filter. createdDate must be non-null or the call throws.
   */
  @Override
  public Object getRoomInfo(final String id,
      final Continuation<? super ChatMessageEntity> p2) {
    // Columns are read by position: id, message as the text value, attendeeId and createdDate.
    final String _sql = "\n"
            + "    SELECT\n"
            + "      id,\n"
            + "      message,\n"
            + "      attendeeId,\n"
            + "      createdDate\n"
            + "    FROM messages\n"
            + "    WHERE id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ChatMessageEntity>() {
      @Override
      public ChatMessageEntity call() {
        __db.beginTransaction();
        try {
          // The query runs inside the transaction so the three link lookups read the same snapshot
          // as the main row.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfText = 1;
            final int _cursorIndexOfAttendeeId = 2;
            final int _cursorIndexOfDate = 3;
            final ArrayMap<String, ChatMessageEntity.Attachments.ImageLink> _collectionAttachedImageLink = new ArrayMap<String, ChatMessageEntity.Attachments.ImageLink>();
            final ArrayMap<String, ChatMessageEntity.Attachments.Link> _collectionAttachedVideoLink = new ArrayMap<String, ChatMessageEntity.Attachments.Link>();
            final ArrayMap<String, ChatMessageEntity.Attachments.Link> _collectionAttachedFileLink = new ArrayMap<String, ChatMessageEntity.Attachments.Link>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(0);
              _collectionAttachedImageLink.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(0);
              _collectionAttachedVideoLink.put(_tmpKey_1, null);
              final String _tmpKey_2 = _cursor.getString(0);
              _collectionAttachedFileLink.put(_tmpKey_2, null);
            }
            // Rewind before building, so moveToFirst reads the single row after the link maps are
            // filled.
            _cursor.moveToPosition(-1);
            __fillAttachedImageLinks(_collectionAttachedImageLink);
            __fillAttachedVideoLinks(_collectionAttachedVideoLink);
            __fillAttachedFileLinks(_collectionAttachedFileLink);
            final ChatMessageEntity _result;
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final long _tmpAttendeeId;
              _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
              final Date _tmpDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              _tmpDate = __dateConverter.fromTimestamp(_tmp);
              if (_tmpDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final ChatMessageEntity.Attachments.ImageLink _tmpImageAttachedMessage;
              _tmpImageAttachedMessage = _collectionAttachedImageLink.get(_cursor.getString(0));
              final ChatMessageEntity.Attachments.Link _tmpVideoAttachedMessage;
              _tmpVideoAttachedMessage = _collectionAttachedVideoLink.get(_cursor.getString(0));
              final ChatMessageEntity.Attachments.Link _tmpFileAttachedMessage;
              _tmpFileAttachedMessage = _collectionAttachedFileLink.get(_cursor.getString(0));
              _result = new ChatMessageEntity(_tmpId,_tmpText,_tmpAttendeeId,_tmpDate,_tmpImageAttachedMessage,_tmpVideoAttachedMessage,_tmpFileAttachedMessage);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Returns the newest createdDate in the room across all types, or null. The query runs again
   * whenever the messages table changes. The statement is shared by every emission, so its cleanup
   * sits in finalize.
   */
  @Override
  public Flow<Date> observeLastMessageDate(final String roomId) {
    final String _sql = "\n"
            + "    SELECT createdDate \n"
            + "    FROM messages \n"
            + "    WHERE roomId = ? \n"
            + "    ORDER BY createdDate DESC\n"
            + "    LIMIT 1\n"
            + "    ";
    // Binding happens once here; every emission reuses the same bound roomId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    // false: each emission is a single query, so no transaction wraps it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messages"}, new Callable<Date>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Date call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = __dateConverter.fromTimestamp(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<Integer> messagesCountSince(final String roomId, final long attendeeId,
      final Set<ChatMessage.Type> types, final Date from) {
    // Counts messages in a room from senders other than attendeeId, of the given types, created
    // strictly after from. Example: two types build IN (?,?) and argCount 5, with roomId at 1,
    // attendeeId at 2, the types at 3 and 4, and from at 5.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT count(*)");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM messages");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE roomId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND attendeeId != ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND createdDate > ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ORDER BY createdDate DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attendeeId);
    _argIndex = 3;
    for (ChatMessage.Type _item : types) {
      _statement.bindLong(_argIndex, __enumConverter.typeToInt(_item));
      _argIndex++;
    }
    // 3 + inputSize is the position right after the last type placeholder; with no types it is 3,
    // the slot right after attendeeId.
    _argIndex = 3 + _inputSize;
    final Long _tmp;
    _tmp = __dateConverter.toTimestamp(from);
    // If from converts to null, NULL is bound and createdDate > NULL is never true, so the count
    // is 0.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Re-counted on every change to the messages table, with each emission in its own transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"messages"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            // count(*) without GROUP BY returns one row even when nothing matches, so the 0
            // fallback is reached only if the cursor is empty.
            if (_cursor.moveToFirst()) {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(0);
              _result = _tmp_1;
            } else {
              _result = 0;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Loads attachedFiles rows for the message ids used as keys and replaces each key's null with a
   * File built from the row. With more than 999 keys it recurses on slices of at most 999, keeping
   * each IN list within SQLite's bound-parameter limit, and copies each slice's results back.
   * Example: 2100 keys run as 999, 999 and 102.
   */
  private void __fillAttachedFiles(ArrayMap<String, ChatAttachment.File> map) {
    final Set<String> _mapKeySet = map.keySet();
    // An empty key set returns at once, so no query with an empty IN list is ever run.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatAttachment.File> _tmpInnerMap = new ArrayMap<String, ChatAttachment.File>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedFiles(_tmpInnerMap);
          // Putting a slice back overwrites the parent's entries for those keys, including the
          // nulls of keys that found no row.
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatAttachment.File>(999);
          _tmpIndex = 0;
        }
      }
      // Leftover keys fewer than 999 form the last slice; the check skips an empty final call when
      // the count is an exact multiple.
      if (_tmpIndex > 0) {
        __fillAttachedFiles(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      // Returning here keeps the oversized map from reaching the single-query path below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentMessageId`,`title`,`url`,`type` FROM `attachedFiles` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order; positions do not matter for an IN test, only that each key
    // gets one placeholder.
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column cannot be found, the map is left unchanged and every key keeps its null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentMessageId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfType = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose parent id was requested are used; when several rows share a parent id,
        // the last one read replaces the earlier ones.
        if (map.containsKey(_tmpKey)) {
          final String _tmpParentMessageId;
          if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
            _tmpParentMessageId = null;
          } else {
            _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final ChatAttachment.File _item_1 = new ChatAttachment.File(_tmpParentMessageId,_tmpTitle,_tmpUrl,_tmpType);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching as __fillAttachedFiles, but builds ChatMessageEntity.Attachments.Link values
   * from url and title for getRoomInfo.
   */
  private void __fillAttachedFileLinks(ArrayMap<String, ChatMessageEntity.Attachments.Link> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatMessageEntity.Attachments.Link> _tmpInnerMap = new ArrayMap<String, ChatMessageEntity.Attachments.Link>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedFileLinks(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatMessageEntity.Attachments.Link>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedFileLinks(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`title`,`parentMessageId` FROM `attachedFiles` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT list; parentMessageId at position 2 is found by name instead.
      final int _cursorIndexOfHref = 0;
      final int _cursorIndexOfTitle = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpHref;
          if (_cursor.isNull(_cursorIndexOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final ChatMessageEntity.Attachments.Link _item_1 = new ChatMessageEntity.Attachments.Link(_tmpHref,_tmpTitle);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each message id with the url, title and type of its attachedFiles row, for
   * getUnsentMessage.
   */
  private void __fillAttachedFileTypes(ArrayMap<String, UnsentMessage.Attachment> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, UnsentMessage.Attachment> _tmpInnerMap = new ArrayMap<String, UnsentMessage.Attachment>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedFileTypes(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, UnsentMessage.Attachment>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedFileTypes(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`title`,`type`,`parentMessageId` FROM `attachedFiles` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The title column is read into the name slot of UnsentMessage.Attachment, and type is kept
      // as text.
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfType = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfType);
          }
          final UnsentMessage.Attachment _item_1 = new UnsentMessage.Attachment(_tmpUrl,_tmpFileName,_tmpType_1);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads attachedImages rows for the keyed message ids and stores one ChatAttachment.Image per
   * matching key, with the same 999-key batching as the other fill methods. Values are read by
   * column position from the eight selected columns.
   */
  private void __fillAttachedImages(ArrayMap<String, ChatAttachment.Image> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatAttachment.Image> _tmpInnerMap = new ArrayMap<String, ChatAttachment.Image>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedImages(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatAttachment.Image>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedImages(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentMessageId`,`title`,`preview`,`url`,`type`,`width`,`height`,`description` FROM `attachedImages` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTitle = 0;
      final int _cursorIndexOfPreview = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfThumbnailWidth = 4;
      final int _cursorIndexOfThumbnailHeight = 5;
      final int _cursorIndexOfDescription = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row is used only if its parent id is one of the requested keys; the last row for a key
        // wins.
        if (map.containsKey(_tmpKey)) {
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpPreview;
          if (_cursor.isNull(_cursorIndexOfPreview)) {
            _tmpPreview = null;
          } else {
            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpAltText;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpAltText = null;
          } else {
            _tmpAltText = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfThumbnailWidth)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfThumbnailWidth);
          }
          final Integer _tmpThumbnailWidth;
          if (_cursor.isNull(_cursorIndexOfThumbnailHeight)) {
            _tmpThumbnailWidth = null;
          } else {
            _tmpThumbnailWidth = _cursor.getInt(_cursorIndexOfThumbnailHeight);
          }
          final Integer _tmpThumbnailHeight;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpThumbnailHeight = null;
          } else {
            _tmpThumbnailHeight = _cursor.getInt(_cursorIndexOfDescription);
          }
          final String _tmpDescription;
          if (_cursor.isNull(7)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(7);
          }
          final ChatAttachment.Image _item_1 = new ChatAttachment.Image(_tmpTitle,_tmpPreview,_tmpImage,_tmpAltText,_tmpLabel,_tmpThumbnailWidth,_tmpThumbnailHeight,_tmpDescription);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds ImageLink values from url, title, width and height for getRoomInfo; width and height
   * stay null when their columns are NULL.
   */
  private void __fillAttachedImageLinks(ArrayMap<String, ChatMessageEntity.Attachments.ImageLink> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatMessageEntity.Attachments.ImageLink> _tmpInnerMap = new ArrayMap<String, ChatMessageEntity.Attachments.ImageLink>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedImageLinks(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatMessageEntity.Attachments.ImageLink>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedImageLinks(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`title`,`width`,`height`,`parentMessageId` FROM `attachedImages` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT list, with parentMessageId at position 4 found by name.
      final int _cursorIndexOfHref = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfWidth = 2;
      final int _cursorIndexOfHeight = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpHref;
          if (_cursor.isNull(_cursorIndexOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final Integer _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          }
          final Integer _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          }
          final ChatMessageEntity.Attachments.ImageLink _item_1 = new ChatMessageEntity.Attachments.ImageLink(_tmpHref,_tmpTitle,_tmpWidth,_tmpHeight);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each message id with the url, title and type of its attachedImages row, for
   * getUnsentMessage.
   */
  private void __fillAttachedImageTypes(ArrayMap<String, UnsentMessage.Attachment> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, UnsentMessage.Attachment> _tmpInnerMap = new ArrayMap<String, UnsentMessage.Attachment>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedImageTypes(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, UnsentMessage.Attachment>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedImageTypes(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same column order as the file and video type lookups, so all three build
    // UnsentMessage.Attachment from url, title and type.
    _stringBuilder.append("SELECT `url`,`title`,`type`,`parentMessageId` FROM `attachedImages` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfType = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfType);
          }
          final UnsentMessage.Attachment _item_1 = new UnsentMessage.Attachment(_tmpUrl,_tmpFileName,_tmpType_1);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads the attachedMessages row for each parent message id and builds Details from the attached
   * message's id, text, sender id, sender name and optional attachment. It nests a __fillUserNames
   * call, so one batch here can issue a second query against users.
   */
  private void __fillAttachedMessages(ArrayMap<String, ChatMessageWithRelations.Details> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatMessageWithRelations.Details> _tmpInnerMap = new ArrayMap<String, ChatMessageWithRelations.Details>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedMessages(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatMessageWithRelations.Details>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedMessages(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `messageId`,`text`,`attendeeId`,`attachmentUrl`,`attachmentType`,`attachmentFileName`,`attachmentImageWidth`,`attachmentImageHeight`,`parentMessageId` FROM `attachedMessages` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The true flag is used here because this cursor, like the main ones, is walked twice.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfText = 1;
      final int _cursorIndexOfAttendeeId = 2;
      final int _cursorIndexOfUrl = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfFileName = 5;
      final int _cursorIndexOfImageWidth = 6;
      final int _cursorIndexOfImageHeight = 7;
      final LongSparseArray<String> _collectionUserName = new LongSparseArray<String>();
      // Sender ids of attached messages are gathered from every row first, so one users query
      // covers the whole batch.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfAttendeeId);
        _collectionUserName.put(_tmpKey, null);
      }
      // Rewinds so the second pass starts again at the first row.
      _cursor.moveToPosition(-1);
      __fillUserNames(_collectionUserName);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey_1)) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final long _tmpAttendeeId;
          _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
          final ChatAttachment.Message.Attachment _tmpAttachment;
          // The attachment object is built only if at least one of the five attachment columns is
          // non-NULL; all five NULL means no attachment.
          if (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight)) {
            _tmpAttachment = null;
          } else {
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final ChatAttachment.Message.Attachment.Type _tmpType;
            final int _tmp;
            // The type column is read as an integer and converted without a separate null check.
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __attachmentTypeConverter.fromOrdinal(_tmp);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final Integer _tmpImageWidth;
            if (_cursor.isNull(_cursorIndexOfImageWidth)) {
              _tmpImageWidth = null;
            } else {
              _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
            }
            final Integer _tmpImageHeight;
            if (_cursor.isNull(_cursorIndexOfImageHeight)) {
              _tmpImageHeight = null;
            } else {
              _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
            }
            _tmpAttachment = new ChatAttachment.Message.Attachment(_tmpUrl,_tmpType,_tmpFileName,_tmpImageWidth,_tmpImageHeight);
          }
          final String _tmpAttendeeName;
          // Sender name comes from the nested lookup; null when users has no row for that attendee
          // id.
          _tmpAttendeeName = _collectionUserName.get(_cursor.getLong(_cursorIndexOfAttendeeId));
          final ChatMessageWithRelations.Details _item_1 = new ChatMessageWithRelations.Details(_tmpId,_tmpText,_tmpAttendeeId,_tmpAttendeeName,_tmpAttachment);
          map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * For getMessage: maps each parent message id to the messageId of its attachedMessages row,
   * leaving null where there is none. The last row read wins if a parent has several.
   */
  private void __fillAttachedMessageIds(ArrayMap<String, String> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, String> _tmpInnerMap = new ArrayMap<String, String>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedMessageIds(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, String>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedMessageIds(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `messageId`,`parentMessageId` FROM `attachedMessages` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMessageId = 0;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _item_1;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(_cursorIndexOfMessageId);
          }
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads attachedVideos rows per message id into ChatAttachment.Video, read by column position,
   * with the usual 999-key batching and copy-back.
   */
  private void __fillAttachedVideos(ArrayMap<String, ChatAttachment.Video> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatAttachment.Video> _tmpInnerMap = new ArrayMap<String, ChatAttachment.Video>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedVideos(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatAttachment.Video>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedVideos(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentMessageId`,`title`,`url`,`type` FROM `attachedVideos` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTitle = 0;
      final int _cursorIndexOfPreview = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfType = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpPreview;
          if (_cursor.isNull(_cursorIndexOfPreview)) {
            _tmpPreview = null;
          } else {
            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
          }
          final String _tmpVideo;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpVideo = null;
          } else {
            _tmpVideo = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfType);
          }
          final ChatAttachment.Video _item_1 = new ChatAttachment.Video(_tmpTitle,_tmpPreview,_tmpVideo,_tmpType_1);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Video counterpart of __fillAttachedFileLinks: url and title become a Link for getRoomInfo,
   * keyed by parentMessageId.
   */
  private void __fillAttachedVideoLinks(ArrayMap<String, ChatMessageEntity.Attachments.Link> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatMessageEntity.Attachments.Link> _tmpInnerMap = new ArrayMap<String, ChatMessageEntity.Attachments.Link>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedVideoLinks(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatMessageEntity.Attachments.Link>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedVideoLinks(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`title`,`parentMessageId` FROM `attachedVideos` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHref = 0;
      final int _cursorIndexOfTitle = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpHref;
          if (_cursor.isNull(_cursorIndexOfHref)) {
            _tmpHref = null;
          } else {
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final ChatMessageEntity.Attachments.Link _item_1 = new ChatMessageEntity.Attachments.Link(_tmpHref,_tmpTitle);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each message id with the url, title and type of its attachedVideos row, for
   * getUnsentMessage.
   */
  private void __fillAttachedVideoTypes(ArrayMap<String, UnsentMessage.Attachment> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, UnsentMessage.Attachment> _tmpInnerMap = new ArrayMap<String, UnsentMessage.Attachment>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillAttachedVideoTypes(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, UnsentMessage.Attachment>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillAttachedVideoTypes(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`title`,`type`,`parentMessageId` FROM `attachedVideos` WHERE `parentMessageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The title column fills the name slot, as in the image and file type lookups.
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfType = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getString(_cursorIndexOfType);
          }
          final UnsentMessage.Attachment _item_1 = new UnsentMessage.Attachment(_tmpUrl,_tmpFileName,_tmpType_1);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every mentions row to the list stored under its messageId. Batching differs from the
   * single-value fills: the slices hold the parent's own list objects, so rows added through a
   * slice already appear in the parent map and nothing is copied back.
   */
  private void __fillMentions(ArrayMap<String, ArrayList<ChatMention>> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ArrayList<ChatMention>> _tmpInnerMap = new ArrayMap<String, ArrayList<ChatMention>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        // valueAt hands over the same list reference the caller created, not a new list.
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillMentions(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ChatMention>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillMentions(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `messageId`,`attendeeId`,`attendeeName`,`startPosition`,`endPosition`,`id` FROM `mentions` WHERE `messageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMessageId = 0;
      final int _cursorIndexOfAttendeeId = 1;
      final int _cursorIndexOfAttendeeName = 2;
      final int _cursorIndexOfStart = 3;
      final int _cursorIndexOfEnd = 4;
      final int _cursorIndexOfId = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A null list means the row's messageId was not requested, and the row is skipped.
        // Duplicates are kept: two rows for one message give two mentions.
        final ArrayList<ChatMention> _tmpList = map.get(_tmpKey);
        if (_tmpList != null) {
          final ChatMention _item_1;
          final String _tmpElementId;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpElementId = null;
          } else {
            _tmpElementId = _cursor.getString(_cursorIndexOfMessageId);
          }
          final long _tmpAttendeeId;
          _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
          final String _tmpAttendeeName;
          if (_cursor.isNull(_cursorIndexOfAttendeeName)) {
            _tmpAttendeeName = null;
          } else {
            _tmpAttendeeName = _cursor.getString(_cursorIndexOfAttendeeName);
          }
          final int _tmpStart;
          _tmpStart = _cursor.getInt(_cursorIndexOfStart);
          final int _tmpEnd;
          _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
          _item_1 = new ChatMention(_tmpElementId,_tmpAttendeeId,_tmpAttendeeName,_tmpStart,_tmpEnd);
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          // The nullable row id is set after construction, since the constructor takes only the
          // other five values.
          _item_1.setId(_tmpId);
          _tmpList.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same list-based batching as __fillMentions; each reactions row becomes a ChatReaction appended
   * under its messageId, so a message's list holds one entry per row.
   */
  private void __fillReactions(ArrayMap<String, ArrayList<ChatReaction>> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ArrayList<ChatReaction>> _tmpInnerMap = new ArrayMap<String, ArrayList<ChatReaction>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillReactions(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ChatReaction>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillReactions(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `messageId`,`reaction`,`attendeeId` FROM `reactions` WHERE `messageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMessageId = 0;
      final int _cursorIndexOfText = 1;
      final int _cursorIndexOfAttendeeId = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ChatReaction> _tmpList = map.get(_tmpKey);
        if (_tmpList != null) {
          final ChatReaction _item_1;
          final String _tmpElementId;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpElementId = null;
          } else {
            _tmpElementId = _cursor.getString(_cursorIndexOfMessageId);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final long _tmpAttendeeId;
          _tmpAttendeeId = _cursor.getLong(_cursorIndexOfAttendeeId);
          _item_1 = new ChatReaction(_tmpElementId,_tmpText,_tmpAttendeeId);
          _tmpList.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads the urls row for each message id into a ChatUrl; when a message has several rows, the
   * last one read wins. Ten columns are read by position, with type converted from its stored
   * integer.
   */
  private void __fillUrls(ArrayMap<String, ChatUrl> map) {
    final Set<String> _mapKeySet = map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      ArrayMap<String, ChatUrl> _tmpInnerMap = new ArrayMap<String, ChatUrl>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillUrls(_tmpInnerMap);
          map.putAll((Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ChatUrl>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillUrls(_tmpInnerMap);
        map.putAll((Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `messageId`,`url`,`type`,`title`,`description`,`text`,`thumbnailUrl`,`thumbnailWidth`,`thumbnailHeight`,`providerName` FROM `urls` WHERE `messageId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUrl = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfTitle_1 = 5;
      final int _cursorIndexOfImage = 6;
      final int _cursorIndexOfWidth = 7;
      final int _cursorIndexOfHeight = 8;
      final int _cursorIndexOfSource = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (map.containsKey(_tmpKey)) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final ChatUrl.Type _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          // type is read as an integer without a null check and mapped by __enumConverter_1.
          _tmpType = __enumConverter_1.typeFromOrdinal(_tmp);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTitle_1)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final Integer _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          }
          final Integer _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final ChatUrl _item_1 = new ChatUrl(_tmpId,_tmpUrl,_tmpType,_tmpTitle,_tmpDescription,_tmpTitle_1,_tmpImage,_tmpWidth,_tmpHeight,_tmpSource);
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each attendee id's null with the name from users. LongSparseArray keeps long keys
   * without boxing, and the keys are bound with bindLong in key order. With over 999 ids, slices
   * of 999 are filled and copied back with putAll.
   */
  private void __fillUserNames(LongSparseArray<String> map) {
    if (map.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      LongSparseArray<String> _tmpInnerMap = new LongSparseArray<String>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < map.size()) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), null);
        _tmpIndex++;
        _mapIndex++;
        if (_tmpIndex == 999) {
          __fillUserNames(_tmpInnerMap);
          map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<String>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fillUserNames(_tmpInnerMap);
        map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `name`,`attendeeId` FROM `users` WHERE `attendeeId` IN (");
    final int _inputSize = map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys come from keyAt over the array's own order, so each id is bound once at consecutive
    // positions.
    for (int i = 0; i < map.size(); i++) {
      final long _item = map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attendeeId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfName = 0;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only requested ids are written; an id with no users row keeps null, which the callers
        // pass on as a null sender name.
        if (map.containsKey(_tmpKey)) {
          final String _item_1;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(_cursorIndexOfName);
          }
          map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: every converter used here is created by this class as a field, so none
   * has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
