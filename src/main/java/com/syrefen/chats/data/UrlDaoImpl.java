/*
 * Persists the link data attached to a chat message as one row of the urls table: its url, type,
 * title, description, text, thumbnail and provider name. processUrl wraps a single INSERT OR
 * REPLACE in a transaction. The adapter binds each field by position, turning the type into an
 * integer through the converter field and absent optional values into SQL NULL.
 */
package com.syrefen.chats.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UrlDaoImpl implements ChatUrlProcessor {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChatUrl> urlInsertionAdapter;

  /**
   * Maps a ChatUrl's type to the integer written into the type column.
   */
  private final ChatUrl.EnumConverter typeConverter = new ChatUrl.EnumConverter();

  public UrlDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.urlInsertionAdapter = new EntityInsertionAdapter<ChatUrl>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `urls` (`messageId`,`url`,`type`,`title`,`description`,`text`,`thumbnailUrl`,`thumbnailWidth`,`thumbnailHeight`,`providerName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatUrl value) {
        if (value.getMessageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMessageId());
        }
        if (value.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUrl());
        }
        // type is always bound as a number through the converter. Unlike the text columns, it has
        // no null branch.
        statement.bindLong(3, typeConverter.typeOrdinal(value.getType()));
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        if (value.getText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getText());
        }
        if (value.getThumbnailUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getThumbnailUrl());
        }
        // Thumbnail width and height are optional. When absent they are stored as NULL, not 0.
        if (value.getThumbnailWidth() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getThumbnailWidth());
        }
        if (value.getThumbnailHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getThumbnailHeight());
        }
        if (value.getProviderName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getProviderName());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object processUrl(final ChatUrl chatUrl, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true,new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // A row that clashes with an existing unique or primary key replaces it, and the
          // transaction is rolled back if the insert throws.
          urlInsertionAdapter.insert(chatUrl);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
