/*
 * Writes and reads the attachment rows of one message. The four insert methods all go through the
 * shared insert helper, which runs one EntityInsertionAdapter inside a write transaction on Room's
 * coroutine executor. Each insert is INSERT OR REPLACE keyed by parentMessageId, so inserting
 * again for the same message overwrites the earlier row. The reads are one-shot suspend queries:
 * findAttachmentType checks three tables in a single statement, and findMessage rebuilds a quoted
 * message, folding its five attachment columns back into one optional Attachment.
 */
package com.syrefen.chats.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ChatAttachmentsDao over the attachedMessages, attachedImages,
 * attachedVideos and attachedFiles tables, written by hand with Room's runtime API since nothing
 * generates Room code in this build.
 */
public final class ChatAttachmentsDaoImpl extends ChatAttachmentsDao {
  private final RoomDatabase __db;

  /**
   * The attachment type is stored as the integer toOrdinal returns and read back with fromOrdinal.
   * Holding the converter here is why getRequiredConverters can return an empty list.
   */
  private final ChatAttachment.Message.Attachment.AttachmentTypeConverter __attachmentTypeConverter = new ChatAttachment.Message.Attachment.AttachmentTypeConverter();

  private final EntityInsertionAdapter<ChatAttachment.Message> __insertionAdapterOfMessage;

  private final EntityInsertionAdapter<ChatAttachment.Image> __insertionAdapterOfImage;

  private final EntityInsertionAdapter<ChatAttachment.Video> __insertionAdapterOfVideo;

  private final EntityInsertionAdapter<ChatAttachment.File> __insertionAdapterOfFile;

  public ChatAttachmentsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<ChatAttachment.Message>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `attachedMessages` (`parentMessageId`,`messageId`,`text`,`date`,`attendeeId`,`attachmentUrl`,`attachmentType`,`attachmentFileName`,`attachmentImageWidth`,`attachmentImageHeight`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatAttachment.Message value) {
        statement.bindString(1, value.getParentMessageId());
        statement.bindString(2, value.getMessageId());
        statement.bindString(3, value.getText());
        statement.bindLong(4, value.getDate().getTime());
        statement.bindLong(5, value.getAttendeeId());
        final ChatAttachment.Message.Attachment attachment = value.getAttachment();
        // With no attachment, all five attachment columns (6 to 10) are written as NULL, which
        // findMessage later reads back as no attachment.
        if (attachment == null) {
          for (int i = 6; i <= 10; i++) {
            statement.bindNull(i);
          }
        } else {
          // With an attachment, url, type and file name are bound directly, while width and height
          // go through the null-aware helper.
          statement.bindString(6, attachment.getAttachmentUrl());
          statement.bindLong(7, __attachmentTypeConverter.toOrdinal(attachment.getAttachmentType()));
          statement.bindString(8, attachment.getAttachmentFileName());
          bindInteger(statement, 9, attachment.getAttachmentImageWidth());
          bindInteger(statement, 10, attachment.getAttachmentImageHeight());
        }
      }
    };
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<ChatAttachment.Image>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `attachedImages` (`parentMessageId`,`title`,`preview`,`url`,`type`,`width`,`height`,`description`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatAttachment.Image value) {
        statement.bindString(1, value.getParentMessageId());
        statement.bindString(2, value.getTitle());
        // Preview and description are optional, so they use the null-aware helper, unlike title,
        // url and type.
        bindString(statement, 3, value.getPreview());
        statement.bindString(4, value.getUrl());
        statement.bindString(5, value.getType());
        bindInteger(statement, 6, value.getWidth());
        bindInteger(statement, 7, value.getHeight());
        bindString(statement, 8, value.getDescription());
      }
    };
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<ChatAttachment.Video>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `attachedVideos` (`parentMessageId`,`title`,`url`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatAttachment.Video value) {
        statement.bindString(1, value.getParentMessageId());
        statement.bindString(2, value.getTitle());
        statement.bindString(3, value.getUrl());
        statement.bindString(4, value.getType());
      }
    };
    this.__insertionAdapterOfFile = new EntityInsertionAdapter<ChatAttachment.File>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `attachedFiles` (`parentMessageId`,`title`,`url`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatAttachment.File value) {
        statement.bindString(1, value.getParentMessageId());
        statement.bindString(2, value.getTitle());
        statement.bindString(3, value.getUrl());
        // Only the file type goes through the null-aware helper; the video adapter binds its type
        // directly.
        bindString(statement, 4, value.getType());
      }
    };
  }

  /**
   * Binds SQL NULL for a null value instead of handing null to the statement's bindString.
   */
  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Same as bindString for boxed integers; a non-null value is widened to long.
   */
  private static void bindInteger(SupportSQLiteStatement statement, int index, Integer value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Shared by every insert method. It runs on Room's write path (the true argument) and wraps the
   * single-row insert in a transaction. That transaction commits only if adapter.insert returns;
   * an exception skips setTransactionSuccessful, so endTransaction in finally rolls it back and
   * the error reaches the caller's coroutine.
   */
  private <T> Object insert(final EntityInsertionAdapter<T> adapter, final T entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          adapter.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMessage(final ChatAttachment.Message attachment, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfMessage, attachment, $completion);
  }

  @Override
  public Object insertImage(final ChatAttachment.Image attachment, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfImage, attachment, $completion);
  }

  @Override
  public Object insertVideo(final ChatAttachment.Video attachment, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfVideo, attachment, $completion);
  }

  @Override
  public Object insertFile(final ChatAttachment.File attachment, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfFile, attachment, $completion);
  }

  /**
   * IMAGE when the message has an attached image, FILE when it has an attached file or video, else
   * null.
   */
  @Override
  public Object findAttachmentType(final String id, final Continuation<? super ChatAttachment.Type> $completion) {
    // Yields one row of two flags: column 0 is set when an image exists, column 1 when a file or a
    // video exists. The same id is bound to all three placeholders. Example: a message with both
    // an image and a file gets (1, 1) and resolves to IMAGE, because the image flag is checked
    // first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT"
        + " EXISTS(SELECT 1 FROM attachedImages WHERE parentMessageId = ?),"
        + " EXISTS(SELECT 1 FROM attachedFiles WHERE parentMessageId = ?)"
        + " OR EXISTS(SELECT 1 FROM attachedVideos WHERE parentMessageId = ?)", 3);
    _statement.bindString(1, id);
    _statement.bindString(2, id);
    _statement.bindString(3, id);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatAttachment.Type>() {
      @Override
      public ChatAttachment.Type call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A SELECT without FROM returns one row, so this empty-cursor branch is only a guard.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          if (_cursor.getInt(0) != 0) {
            return ChatAttachment.Type.IMAGE;
          }
          return _cursor.getInt(1) != 0 ? ChatAttachment.Type.FILE : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findMessage(final String attachmentMessageId, final Continuation<? super ChatAttachment.Message> $completion) {
    // Column order here fixes the cursor indexes 0 to 9 used below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `parentMessageId`,`messageId`,`text`,`date`,`attendeeId`,`attachmentUrl`,`attachmentType`,`attachmentFileName`,`attachmentImageWidth`,`attachmentImageHeight` FROM attachedMessages WHERE parentMessageId = ?", 1);
    _statement.bindString(1, attachmentMessageId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatAttachment.Message>() {
      @Override
      public ChatAttachment.Message call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No row for this parent message yields null.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          final ChatAttachment.Message.Attachment _attachment;
          // An Attachment is rebuilt only when both url (index 5) and type (index 6) are present.
          // A row written without an attachment has all of 5 to 9 null and ends here.
          if (_cursor.isNull(5) || _cursor.isNull(6)) {
            _attachment = null;
          } else {
            // A null file name becomes an empty string, while a null width or height stays null.
            _attachment = new ChatAttachment.Message.Attachment(
                _cursor.getString(5),
                __attachmentTypeConverter.fromOrdinal(_cursor.getInt(6)),
                _cursor.isNull(7) ? "" : _cursor.getString(7),
                _cursor.isNull(8) ? null : _cursor.getInt(8),
                _cursor.isNull(9) ? null : _cursor.getInt(9));
          }
          // The date column holds the epoch milliseconds written by getTime, turned back into a
          // Date.
          return new ChatAttachment.Message(
              _cursor.getString(0),
              _cursor.getString(1),
              _cursor.getString(2),
              new Date(_cursor.getLong(3)),
              _cursor.getLong(4),
              _attachment);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
