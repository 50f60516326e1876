/*
 * Declares the SQLite schema of the chat store as sixteen tables and plugs it into Room's open
 * helper, which creates, checks and drops those tables and runs the registered callbacks at each
 * step. When Room builds the database it calls createOpenHelper; on first open the delegate's
 * createAllTables and onCreate run, and on every open onOpen turns on foreign keys and starts
 * change tracking over the table names listed in createInvalidationTracker. After a migration
 * onValidateSchema rebuilds the expected shape of each table and compares it with what the file
 * holds. clearAllTables empties every table in one transaction, and twelve getters each build one
 * DAO on first use, all locking on this database.
 */
package com.syrefen.chats.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syrefen.chats.service.ChatServiceDao;
import com.syrefen.chats.service.ChatServiceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with schema version 6. The table set appears in four places that must stay in
 * step: the create statements, the drop statements, the validation blocks and the tracker's name
 * list, plus the delete list in clearAllTables.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Cached ChatUsersDaoImpl, built on the first getUsersDao call. It is volatile so that a thread
   * taking the unlocked fast path in the getter sees either null or a fully constructed object.
   */
  private volatile ChatUsersDao _chatUsersDao;

  /**
   * ChatRoomsDaoImpl instance filled in lazily by getRoomsDao and reused afterwards.
   */
  private volatile ChatRoomsDao _chatRoomsDao;

  /**
   * ChatMessagesDaoImpl instance filled in lazily by getMessagesDao.
   */
  private volatile ChatMessagesDao _chatMessagesDao;

  /**
   * ChatAttachmentsDaoImpl instance filled in lazily by getAttachmentsDao.
   */
  private volatile ChatAttachmentsDao _chatAttachmentsDao;

  /**
   * Holds the UrlDaoImpl that getAttachedDao builds and returns under the ChatUrlProcessor type.
   */
  private volatile ChatUrlProcessor _chatSettingsVersionDao;

  /**
   * Holds the ChatRoomsVersionDaoImpl that getVersionDao builds and returns under the
   * ChatDataSource type.
   */
  private volatile ChatDataSource _chatRoomsVersionDao;

  /**
   * Holds the MessagesVersionDaoImpl built by getRoomMessagesVersionsDao.
   */
  private volatile ChatRoomMessagesVersionsDao _chatRoomMessagesVersionsDao;

  /**
   * ChatSettingsDaoImpl instance filled in lazily by getSettingsDao.
   */
  private volatile ChatSettingsDao _chatSettingsDao;

  /**
   * ChatServiceDaoImpl instance, from the service package, filled in lazily by getServiceDao.
   */
  private volatile ChatServiceDao _chatServiceDao;

  /**
   * Holds the MentionDaoImpl that getRoomUsersDao builds and returns under the ChatMentionsStorage
   * type.
   */
  private volatile ChatMentionsStorage _chatMentionsStorage;

  /**
   * ChatOrganizerDaoImpl instance filled in lazily by getOrganizerDao.
   */
  private volatile ChatOrganizerDao _chatOrganizerDao;

  /**
   * ChatReactionDaoImpl instance filled in lazily by getReactionDao.
   */
  private volatile ChatReactionDao _chatReactionDao;

  /**
   * Builds the tracker that tells observers a table has changed. A write to any listed table marks
   * that name invalid, and queries watching it are rerun.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table is mapped to a shadow table, so each change is reported under the table's own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The schema declares no views, so no view needs to be expanded into the tables beneath it.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All sixteen table names, in the same order as the create statements. A table added to the
    // schema but left off this list would never notify its observers after a write.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rooms", "users", "messages", "roomUsers", "roomsVersion", "settings", "settingsVersion", "attachedMessages", "attachedImages", "attachedVideos", "attachedFiles", "urls", "messagesVersion", "organizers", "mentions", "reactions");
  }

  /**
   * Wraps the schema delegate in a RoomOpenHelper and returns the SupportSQLiteOpenHelper that
   * Room opens the file through. The delegate's methods are called by RoomOpenHelper, not by this
   * class.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here (6) is compared with the file's stored version. A lower stored
    // version sends the open through the configured migrations, and a zero version sends it
    // through createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs only for a new, empty file, inside the helper's creation transaction. IF NOT EXISTS
      // keeps each statement harmless if a table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the pair (id, profileId), so one room id can be stored once per profile: room
        // "r1" under profiles 1 and 2 is two rows, while a second "r1" under profile 1 violates
        // the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rooms` (`id` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `unread` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `status` INTEGER NOT NULL, `invitationStatus` INTEGER NOT NULL, `lastSeenDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `notificationSettings` INTEGER NOT NULL, PRIMARY KEY(`id`, `profileId`))");
        // Users are keyed by attendeeId alone, so each attendee has at most one row regardless of
        // room or profile.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`attendeeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`attendeeId`))");
        // localId is the only nullable column of messages. The id primary key is what every child
        // table below references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `message` TEXT NOT NULL, `attendeeId` INTEGER NOT NULL, `roomId` TEXT NOT NULL, `updatedDate` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `localId` TEXT, PRIMARY KEY(`id`))");
        // Index for lookups by roomId. onValidateSchema expects exactly this name, column and
        // ascending order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_roomId` ON `messages` (`roomId`)");
        // Room membership is a pair key with no foreign keys, so deleting a room or user leaves
        // these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roomUsers` (`roomId` TEXT NOT NULL, `attendeeId` INTEGER NOT NULL, PRIMARY KEY(`roomId`, `attendeeId`))");
        // Keyed by (eventId, profileId), so each event has one version value per profile.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roomsVersion` (`eventId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `profileId`))");
        // Key/value store with a nullable value. A key appears at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // One version row per integer id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settingsVersion` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keying on parentMessageId allows at most one attached message per parent message. ON
        // DELETE CASCADE removes the row when the parent message is deleted, but only while
        // foreign keys are on (see onOpen).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachedMessages` (`parentMessageId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `text` TEXT NOT NULL, `date` INTEGER NOT NULL, `attendeeId` INTEGER NOT NULL, `attachmentUrl` TEXT, `attachmentType` INTEGER, `attachmentFileName` TEXT, `attachmentImageWidth` INTEGER, `attachmentImageHeight` INTEGER, PRIMARY KEY(`parentMessageId`), FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same one-row-per-message, cascade-on-delete pattern as attachedMessages. Here title, url
        // and type are required, while preview, size and description are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachedImages` (`parentMessageId` TEXT NOT NULL, `title` TEXT NOT NULL, `preview` TEXT, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `width` INTEGER, `height` INTEGER, `description` TEXT, PRIMARY KEY(`parentMessageId`), FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Video attachment, one per message, with every column required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachedVideos` (`parentMessageId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`parentMessageId`), FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // File attachment, one per message. Unlike images and videos, type here may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachedFiles` (`parentMessageId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`parentMessageId`), FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // At most one URL row per message, removed along with the message. Only url and type are
        // required, and the preview fields are all nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `urls` (`messageId` TEXT NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `text` TEXT, `thumbnailUrl` TEXT, `thumbnailWidth` INTEGER, `thumbnailHeight` INTEGER, `providerName` TEXT, PRIMARY KEY(`messageId`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by (profileId, roomId), so each room has one message version per profile. There is
        // no foreign key to rooms or messages.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messagesVersion` (`profileId` INTEGER NOT NULL, `roomId` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `roomId`))");
        // Pair key (attendeeId, roomId), so the same attendee is recorded as organizer of a room
        // at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `organizers` (`attendeeId` INTEGER NOT NULL, `roomId` TEXT NOT NULL, PRIMARY KEY(`attendeeId`, `roomId`))");
        // The autoincrement id lets one message hold many mentions. SQLite assigns the id when a
        // row is inserted with a null id, and AUTOINCREMENT keeps ids from being reused after
        // deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mentions` (`messageId` TEXT NOT NULL, `attendeeId` INTEGER NOT NULL, `attendeeName` TEXT, `startPosition` INTEGER NOT NULL, `endPosition` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign key column, used both for lookups of a message's mentions and for
        // finding rows to cascade when a message is deleted.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mentions_messageId` ON `mentions` (`messageId`)");
        // The triple key lets one attendee add several different reactions to a message, but the
        // same reaction only once: ("m1", "x", 7) and ("m1", "y", 7) can coexist, while a second
        // ("m1", "x", 7) violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`messageId` TEXT NOT NULL, `reaction` TEXT NOT NULL, `attendeeId` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `reaction`, `attendeeId`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's bookkeeping table. It holds a single row that records which schema the file was
        // built with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that single row. The stored string must equal the first hash
        // passed to RoomOpenHelper below, otherwise later opens treat the file as a different
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b151874daa60b878bdf00d0e0575cec8')");
      }

      // Removes every schema table and then notifies callbacks. RoomOpenHelper uses this when it
      // falls back to a destructive migration, and follows it with createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `rooms`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `roomUsers`");
        _db.execSQL("DROP TABLE IF EXISTS `roomsVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `settingsVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `attachedMessages`");
        _db.execSQL("DROP TABLE IF EXISTS `attachedImages`");
        _db.execSQL("DROP TABLE IF EXISTS `attachedVideos`");
        _db.execSQL("DROP TABLE IF EXISTS `attachedFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `urls`");
        _db.execSQL("DROP TABLE IF EXISTS `messagesVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `organizers`");
        _db.execSQL("DROP TABLE IF EXISTS `mentions`");
        _db.execSQL("DROP TABLE IF EXISTS `reactions`");
        // mCallbacks is null when no callback was registered on the builder, so each notification
        // loop checks for null first.
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event. Callbacks therefore
      // see all tables already created.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first because the tracker setup and the callbacks that follow
        // work through this database.
        ChatDatabase_Impl.this.mDatabase = _db;
        // SQLite keeps foreign key enforcement off per connection unless asked. Without this line
        // none of the ON DELETE CASCADE clauses would fire, and deleting a message would leave its
        // attachments, URLs, mentions and reactions behind.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Installs the tracking that lets the tracker from createInvalidationTracker see writes on
        // this connection.
        ChatDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // User callbacks run last, so they already have foreign keys and change tracking in
        // effect.
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // After migrations, Room's utility drops FTS content-sync triggers found in the file.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called after migrations run. It checks all sixteen tables in order and stops at the first
      // one whose shape differs from what the entities expect. A false result makes RoomOpenHelper
      // reject the open and report the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null flag, position in the primary key (0 when
        // outside it), and default value. For example, id gets position 1 and profileId gets
        // position 2, matching PRIMARY KEY(`id`, `profileId`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsRooms = new HashMap<String, TableInfo.Column>(11);
        _columnsRooms.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRooms.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, 1));
        _columnsRooms.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRooms.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRooms.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsRooms.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsRooms.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsRooms.put("invitationStatus", new TableInfo.Column("invitationStatus", "INTEGER", true, 0, null, 1));
        _columnsRooms.put("lastSeenDate", new TableInfo.Column("lastSeenDate", "INTEGER", true, 0, null, 1));
        _columnsRooms.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, 1));
        _columnsRooms.put("notificationSettings", new TableInfo.Column("notificationSettings", "INTEGER", true, 0, null, 1));
        // rooms declares neither foreign keys nor indices, so the file must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRooms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRooms = new TableInfo("rooms", _columnsRooms, _foreignKeysRooms, _indicesRooms);
        // Reads the table's actual columns, foreign keys and indices from the open file.
        final TableInfo _existingRooms = TableInfo.read(_db, "rooms");
        // Any difference in column name, type, nullability or key position, in foreign keys, or in
        // indices fails the check. The message shows both descriptions side by side.
        if (!_infoRooms.equals(_existingRooms)) {
          return new RoomOpenHelper.ValidationResult(false, "rooms(com.syrefen.chats.data.ChatRoom).\n"
                  + " Expected:\n" + _infoRooms + "\n"
                  + " Found:\n" + _existingRooms);
        }
        // users expects three columns, with attendeeId as the sole primary key column.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsUsers.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 1, null, 1));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUsers.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.syrefen.chats.data.ChatUser).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // messages expects nine columns, with id alone as its primary key.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(9);
        _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsMessages.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        // Not-null is false here, matching the only nullable messages column in the create
        // statement.
        _columnsMessages.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        // The file must carry exactly this one index. A missing index, or one with another name,
        // column list or order, fails validation.
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders; false marks it as
        // non-unique.
        _indicesMessages.add(new TableInfo.Index("index_messages_roomId", false, Arrays.asList("roomId"), Arrays.asList("ASC")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.syrefen.chats.data.ChatMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // The pair key is checked by position: roomId first, attendeeId second.
        final HashMap<String, TableInfo.Column> _columnsRoomUsers = new HashMap<String, TableInfo.Column>(2);
        _columnsRoomUsers.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1, null, 1));
        _columnsRoomUsers.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomUsers = new TableInfo("roomUsers", _columnsRoomUsers, _foreignKeysRoomUsers, _indicesRoomUsers);
        final TableInfo _existingRoomUsers = TableInfo.read(_db, "roomUsers");
        if (!_infoRoomUsers.equals(_existingRoomUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "roomUsers(com.syrefen.chats.data.ChatRoomUser).\n"
                  + " Expected:\n" + _infoRoomUsers + "\n"
                  + " Found:\n" + _existingRoomUsers);
        }
        // The composite key is eventId at position 1 and profileId at position 2.
        final HashMap<String, TableInfo.Column> _columnsRoomsVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsRoomsVersion.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
        _columnsRoomsVersion.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, 1));
        _columnsRoomsVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomsVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomsVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomsVersion = new TableInfo("roomsVersion", _columnsRoomsVersion, _foreignKeysRoomsVersion, _indicesRoomsVersion);
        final TableInfo _existingRoomsVersion = TableInfo.read(_db, "roomsVersion");
        if (!_infoRoomsVersion.equals(_existingRoomsVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "roomsVersion(com.syrefen.chats.data.ChatRoomsVersion).\n"
                  + " Expected:\n" + _infoRoomsVersion + "\n"
                  + " Found:\n" + _existingRoomsVersion);
        }
        // Only key is required. A value column that turned NOT NULL in the file would fail this
        // check.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsSettings.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (!_infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(com.syrefen.chats.data.ChatSetting).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // The single integer id is the key, and version is a required value.
        final HashMap<String, TableInfo.Column> _columnsSettingsVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsSettingsVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSettingsVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsVersion = new TableInfo("settingsVersion", _columnsSettingsVersion, _foreignKeysSettingsVersion, _indicesSettingsVersion);
        final TableInfo _existingSettingsVersion = TableInfo.read(_db, "settingsVersion");
        if (!_infoSettingsVersion.equals(_existingSettingsVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "settingsVersion(com.syrefen.chats.data.ChatSettingsVersion).\n"
                  + " Expected:\n" + _infoSettingsVersion + "\n"
                  + " Found:\n" + _existingSettingsVersion);
        }
        // The first attachment table checked. Besides its columns, the foreign key to messages is
        // part of the expected shape.
        final HashMap<String, TableInfo.Column> _columnsAttachedMessages = new HashMap<String, TableInfo.Column>(10);
        _columnsAttachedMessages.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", true, 1, null, 1));
        _columnsAttachedMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0, null, 1));
        _columnsAttachedMessages.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsAttachedMessages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsAttachedMessages.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 0, null, 1));
        _columnsAttachedMessages.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", false, 0, null, 1));
        _columnsAttachedMessages.put("attachmentType", new TableInfo.Column("attachmentType", "INTEGER", false, 0, null, 1));
        _columnsAttachedMessages.put("attachmentFileName", new TableInfo.Column("attachmentFileName", "TEXT", false, 0, null, 1));
        _columnsAttachedMessages.put("attachmentImageWidth", new TableInfo.Column("attachmentImageWidth", "INTEGER", false, 0, null, 1));
        _columnsAttachedMessages.put("attachmentImageHeight", new TableInfo.Column("attachmentImageHeight", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachedMessages = new HashSet<TableInfo.ForeignKey>(1);
        // Foreign key arguments are parent table, on-delete action, on-update action, child
        // columns and parent columns. This one reads as parentMessageId → messages.id, with ON
        // DELETE CASCADE and ON UPDATE NO ACTION, as in the create statement.
        _foreignKeysAttachedMessages.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("parentMessageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachedMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachedMessages = new TableInfo("attachedMessages", _columnsAttachedMessages, _foreignKeysAttachedMessages, _indicesAttachedMessages);
        final TableInfo _existingAttachedMessages = TableInfo.read(_db, "attachedMessages");
        if (!_infoAttachedMessages.equals(_existingAttachedMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "attachedMessages(com.syrefen.chats.data.ChatAttachment.Message).\n"
                  + " Expected:\n" + _infoAttachedMessages + "\n"
                  + " Found:\n" + _existingAttachedMessages);
        }
        // Eight columns: preview, width, height and description are nullable, the rest are
        // required.
        final HashMap<String, TableInfo.Column> _columnsAttachedImages = new HashMap<String, TableInfo.Column>(8);
        _columnsAttachedImages.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", true, 1, null, 1));
        _columnsAttachedImages.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAttachedImages.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, 1));
        _columnsAttachedImages.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsAttachedImages.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAttachedImages.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
        _columnsAttachedImages.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
        _columnsAttachedImages.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachedImages = new HashSet<TableInfo.ForeignKey>(1);
        // The same cascade key to messages.id as attachedMessages.
        _foreignKeysAttachedImages.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("parentMessageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachedImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachedImages = new TableInfo("attachedImages", _columnsAttachedImages, _foreignKeysAttachedImages, _indicesAttachedImages);
        final TableInfo _existingAttachedImages = TableInfo.read(_db, "attachedImages");
        if (!_infoAttachedImages.equals(_existingAttachedImages)) {
          return new RoomOpenHelper.ValidationResult(false, "attachedImages(com.syrefen.chats.data.ChatAttachment.Image).\n"
                  + " Expected:\n" + _infoAttachedImages + "\n"
                  + " Found:\n" + _existingAttachedImages);
        }
        // All four video columns are required.
        final HashMap<String, TableInfo.Column> _columnsAttachedVideos = new HashMap<String, TableInfo.Column>(4);
        _columnsAttachedVideos.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", true, 1, null, 1));
        _columnsAttachedVideos.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAttachedVideos.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsAttachedVideos.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachedVideos = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAttachedVideos.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("parentMessageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachedVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachedVideos = new TableInfo("attachedVideos", _columnsAttachedVideos, _foreignKeysAttachedVideos, _indicesAttachedVideos);
        final TableInfo _existingAttachedVideos = TableInfo.read(_db, "attachedVideos");
        if (!_infoAttachedVideos.equals(_existingAttachedVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "attachedVideos(com.syrefen.chats.data.ChatAttachment.Video).\n"
                  + " Expected:\n" + _infoAttachedVideos + "\n"
                  + " Found:\n" + _existingAttachedVideos);
        }
        // Same layout as attachedVideos, except for the nullability of type.
        final HashMap<String, TableInfo.Column> _columnsAttachedFiles = new HashMap<String, TableInfo.Column>(4);
        _columnsAttachedFiles.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", true, 1, null, 1));
        _columnsAttachedFiles.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAttachedFiles.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        // Not-null is false here, so a file where attachedFiles.type is NOT NULL would fail
        // validation.
        _columnsAttachedFiles.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachedFiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAttachedFiles.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("parentMessageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachedFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachedFiles = new TableInfo("attachedFiles", _columnsAttachedFiles, _foreignKeysAttachedFiles, _indicesAttachedFiles);
        final TableInfo _existingAttachedFiles = TableInfo.read(_db, "attachedFiles");
        if (!_infoAttachedFiles.equals(_existingAttachedFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "attachedFiles(com.syrefen.chats.data.ChatAttachment.File).\n"
                  + " Expected:\n" + _infoAttachedFiles + "\n"
                  + " Found:\n" + _existingAttachedFiles);
        }
        // urls is keyed by messageId alone and cascades from messages. Of its ten columns, only
        // messageId, url and type are required.
        final HashMap<String, TableInfo.Column> _columnsUrls = new HashMap<String, TableInfo.Column>(10);
        _columnsUrls.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsUrls.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsUrls.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsUrls.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsUrls.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsUrls.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsUrls.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsUrls.put("thumbnailWidth", new TableInfo.Column("thumbnailWidth", "INTEGER", false, 0, null, 1));
        _columnsUrls.put("thumbnailHeight", new TableInfo.Column("thumbnailHeight", "INTEGER", false, 0, null, 1));
        _columnsUrls.put("providerName", new TableInfo.Column("providerName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrls = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUrls.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("messageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUrls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrls = new TableInfo("urls", _columnsUrls, _foreignKeysUrls, _indicesUrls);
        final TableInfo _existingUrls = TableInfo.read(_db, "urls");
        if (!_infoUrls.equals(_existingUrls)) {
          return new RoomOpenHelper.ValidationResult(false, "urls(com.syrefen.chats.data.ChatUrl).\n"
                  + " Expected:\n" + _infoUrls + "\n"
                  + " Found:\n" + _existingUrls);
        }
        // Key positions put profileId first and roomId second, in the order of the create
        // statement's PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsMessagesVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsMessagesVersion.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        _columnsMessagesVersion.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 2, null, 1));
        _columnsMessagesVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagesVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagesVersion = new TableInfo("messagesVersion", _columnsMessagesVersion, _foreignKeysMessagesVersion, _indicesMessagesVersion);
        final TableInfo _existingMessagesVersion = TableInfo.read(_db, "messagesVersion");
        if (!_infoMessagesVersion.equals(_existingMessagesVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "messagesVersion(com.syrefen.chats.data.ChatRoomMessagesVersion).\n"
                  + " Expected:\n" + _infoMessagesVersion + "\n"
                  + " Found:\n" + _existingMessagesVersion);
        }
        // Pair key with attendeeId first and roomId second.
        final HashMap<String, TableInfo.Column> _columnsOrganizers = new HashMap<String, TableInfo.Column>(2);
        _columnsOrganizers.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 1, null, 1));
        _columnsOrganizers.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizers = new TableInfo("organizers", _columnsOrganizers, _foreignKeysOrganizers, _indicesOrganizers);
        final TableInfo _existingOrganizers = TableInfo.read(_db, "organizers");
        if (!_infoOrganizers.equals(_existingOrganizers)) {
          return new RoomOpenHelper.ValidationResult(false, "organizers(com.syrefen.chats.data.ChatOrganizer).\n"
                  + " Expected:\n" + _infoOrganizers + "\n"
                  + " Found:\n" + _existingOrganizers);
        }
        // messageId sits outside the primary key (position 0). Many mentions per message are
        // allowed, and they are told apart by id.
        final HashMap<String, TableInfo.Column> _columnsMentions = new HashMap<String, TableInfo.Column>(6);
        _columnsMentions.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0, null, 1));
        _columnsMentions.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 0, null, 1));
        _columnsMentions.put("attendeeName", new TableInfo.Column("attendeeName", "TEXT", false, 0, null, 1));
        _columnsMentions.put("startPosition", new TableInfo.Column("startPosition", "INTEGER", true, 0, null, 1));
        _columnsMentions.put("endPosition", new TableInfo.Column("endPosition", "INTEGER", true, 0, null, 1));
        // The id column is expected as nullable, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // declared without NOT NULL.
        _columnsMentions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMentions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMentions.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("messageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMentions = new HashSet<TableInfo.Index>(1);
        // The mentions table must also carry its messageId index, along with the cascade key
        // above.
        _indicesMentions.add(new TableInfo.Index("index_mentions_messageId", false, Arrays.asList("messageId"), Arrays.asList("ASC")));
        final TableInfo _infoMentions = new TableInfo("mentions", _columnsMentions, _foreignKeysMentions, _indicesMentions);
        final TableInfo _existingMentions = TableInfo.read(_db, "mentions");
        if (!_infoMentions.equals(_existingMentions)) {
          return new RoomOpenHelper.ValidationResult(false, "mentions(com.syrefen.chats.data.ChatMention).\n"
                  + " Expected:\n" + _infoMentions + "\n"
                  + " Found:\n" + _existingMentions);
        }
        // All three reaction columns form the key, at positions 1, 2 and 3.
        final HashMap<String, TableInfo.Column> _columnsReactions = new HashMap<String, TableInfo.Column>(3);
        _columnsReactions.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsReactions.put("reaction", new TableInfo.Column("reaction", "TEXT", true, 2, null, 1));
        // attendeeId is the third key column, so the duplicate rule covers the full (messageId,
        // reaction, attendeeId) triple.
        _columnsReactions.put("attendeeId", new TableInfo.Column("attendeeId", "INTEGER", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReactions.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("messageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReactions = new TableInfo("reactions", _columnsReactions, _foreignKeysReactions, _indicesReactions);
        final TableInfo _existingReactions = TableInfo.read(_db, "reactions");
        if (!_infoReactions.equals(_existingReactions)) {
          return new RoomOpenHelper.ValidationResult(false, "reactions(com.syrefen.chats.data.ChatReaction).\n"
                  + " Expected:\n" + _infoReactions + "\n"
                  + " Found:\n" + _existingReactions);
        }
        // Reached only when all sixteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b151874daa60b878bdf00d0e0575cec8", "15ea7091c058f19b2dcefb185c195187");
    // The open helper gets the builder's context and file name, and the RoomOpenHelper as its
    // callback, so opens and version changes are routed to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so the SQLite implementation used is
    // chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every chat table in one transaction. Foreign keys are switched off meanwhile, so the
   * order of the deletes does not matter.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens, or reuses, the writable connection that all the statements below run on.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // SQLite ignores a change to foreign_keys while a transaction is open, so enforcement is
      // switched off before beginTransaction.
      _db.execSQL("PRAGMA foreign_keys = FALSE");
      // The sixteen deletes commit together. If one of them throws, none of them takes effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rooms`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `roomUsers`");
      _db.execSQL("DELETE FROM `roomsVersion`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `settingsVersion`");
      _db.execSQL("DELETE FROM `attachedMessages`");
      _db.execSQL("DELETE FROM `attachedImages`");
      _db.execSQL("DELETE FROM `attachedVideos`");
      _db.execSQL("DELETE FROM `attachedFiles`");
      _db.execSQL("DELETE FROM `urls`");
      _db.execSQL("DELETE FROM `messagesVersion`");
      _db.execSQL("DELETE FROM `organizers`");
      _db.execSQL("DELETE FROM `mentions`");
      _db.execSQL("DELETE FROM `reactions`");
      // Only with this mark does endTransaction commit. Otherwise it rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction never stays open.
      super.endTransaction();
      // Restores enforcement for later work on this connection, as onOpen set it.
      _db.execSQL("PRAGMA foreign_keys = TRUE");
      // The checkpoint is run as a query because it returns a result row. The cursor is closed at
      // once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // the file is left at its current size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are declared, so the list is empty and any version change relies on
   * migrations given to the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns an empty set, so the builder must supply no migration spec instances.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _requiredMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _requiredMigrationSpecs;
  }

  /**
   * Maps each DAO interface to the type converters its implementation needs. Room checks these
   * against the converters given to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO getter below, twelve in all, with each key paired to the class that its
    // getter instantiates.
    _typeConvertersMap.put(ChatUsersDao.class, ChatUsersDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatRoomsDao.class, ChatRoomsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatMessagesDao.class, ChatMessagesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatAttachmentsDao.class, ChatAttachmentsDaoImpl.getRequiredConverters());
    // Keyed by ChatUrlProcessor but taken from UrlDaoImpl, the class getAttachedDao builds.
    _typeConvertersMap.put(ChatUrlProcessor.class, UrlDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatDataSource.class, ChatRoomsVersionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatRoomMessagesVersionsDao.class, MessagesVersionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatSettingsDao.class, ChatSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatServiceDao.class, ChatServiceDaoImpl.getRequiredConverters());
    // Keyed by ChatMentionsStorage and taken from MentionDaoImpl, the class getRoomUsersDao
    // builds.
    _typeConvertersMap.put(ChatMentionsStorage.class, MentionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatOrganizerDao.class, ChatOrganizerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatReactionDao.class, ChatReactionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The unlocked read returns quickly once the DAO exists, and the
   * second null check inside the lock stops two racing threads from each building one. Every
   * getter locks on this same object, so first calls to different getters wait on each other.
   */
  @Override
  public ChatAttachmentsDao getAttachmentsDao() {
    if (_chatAttachmentsDao != null) {
      return _chatAttachmentsDao;
    } else {
      synchronized(this) {
        if(_chatAttachmentsDao == null) {
          // The DAO gets this database, so its queries run over the connection and tracker set up
          // in createOpenHelper.
          _chatAttachmentsDao = new ChatAttachmentsDaoImpl(this);
        }
        return _chatAttachmentsDao;
      }
    }
  }

  /**
   * Returns a MentionDaoImpl typed as ChatMentionsStorage, created once under the shared lock.
   */
  @Override
  public ChatMentionsStorage getRoomUsersDao() {
    if (_chatMentionsStorage != null) {
      return _chatMentionsStorage;
    } else {
      synchronized(this) {
        if(_chatMentionsStorage == null) {
          _chatMentionsStorage = new MentionDaoImpl(this);
        }
        return _chatMentionsStorage;
      }
    }
  }

  /**
   * Lazily builds the messages DAO. Later calls return the same instance without locking.
   */
  @Override
  public ChatMessagesDao getMessagesDao() {
    if (_chatMessagesDao != null) {
      return _chatMessagesDao;
    } else {
      synchronized(this) {
        if(_chatMessagesDao == null) {
          _chatMessagesDao = new ChatMessagesDaoImpl(this);
        }
        return _chatMessagesDao;
      }
    }
  }

  /**
   * Lazily builds the organizer DAO once, under the lock shared by all getters.
   */
  @Override
  public ChatOrganizerDao getOrganizerDao() {
    if (_chatOrganizerDao != null) {
      return _chatOrganizerDao;
    } else {
      synchronized(this) {
        if(_chatOrganizerDao == null) {
          _chatOrganizerDao = new ChatOrganizerDaoImpl(this);
        }
        return _chatOrganizerDao;
      }
    }
  }

  /**
   * Lazily builds the reaction DAO. A null field always leads into the locked block.
   */
  @Override
  public ChatReactionDao getReactionDao() {
    if (_chatReactionDao != null) {
      return _chatReactionDao;
    } else {
      synchronized(this) {
        if(_chatReactionDao == null) {
          _chatReactionDao = new ChatReactionDaoImpl(this);
        }
        return _chatReactionDao;
      }
    }
  }

  /**
   * Returns a MessagesVersionDaoImpl typed as ChatRoomMessagesVersionsDao, built at most once.
   */
  @Override
  public ChatRoomMessagesVersionsDao getRoomMessagesVersionsDao() {
    if (_chatRoomMessagesVersionsDao != null) {
      return _chatRoomMessagesVersionsDao;
    } else {
      synchronized(this) {
        if(_chatRoomMessagesVersionsDao == null) {
          _chatRoomMessagesVersionsDao = new MessagesVersionDaoImpl(this);
        }
        return _chatRoomMessagesVersionsDao;
      }
    }
  }

  /**
   * Lazily builds the rooms DAO with the same double check as the getters above.
   */
  @Override
  public ChatRoomsDao getRoomsDao() {
    if (_chatRoomsDao != null) {
      return _chatRoomsDao;
    } else {
      synchronized(this) {
        if(_chatRoomsDao == null) {
          _chatRoomsDao = new ChatRoomsDaoImpl(this);
        }
        return _chatRoomsDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for ChatDataSource.
   */
  @Override
  public ChatDataSource getVersionDao() {
    // The volatile read lets callers after the first skip the synchronized block entirely.
    if (_chatRoomsVersionDao != null) {
      return _chatRoomsVersionDao;
    } else {
      synchronized(this) {
        if(_chatRoomsVersionDao == null) {
          _chatRoomsVersionDao = new ChatRoomsVersionDaoImpl(this);
        }
        return _chatRoomsVersionDao;
      }
    }
  }

  /**
   * Builds the ChatServiceDaoImpl from the service package, handing it this database.
   */
  @Override
  public ChatServiceDao getServiceDao() {
    if (_chatServiceDao != null) {
      return _chatServiceDao;
    } else {
      synchronized(this) {
        if(_chatServiceDao == null) {
          _chatServiceDao = new ChatServiceDaoImpl(this);
        }
        return _chatServiceDao;
      }
    }
  }

  /**
   * Lazily builds the settings DAO and reuses it for every later call.
   */
  @Override
  public ChatSettingsDao getSettingsDao() {
    if (_chatSettingsDao != null) {
      return _chatSettingsDao;
    } else {
      synchronized(this) {
        if(_chatSettingsDao == null) {
          _chatSettingsDao = new ChatSettingsDaoImpl(this);
        }
        return _chatSettingsDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, for ChatUrlProcessor.
   */
  @Override
  public ChatUrlProcessor getAttachedDao() {
    // Read without locking first. Only the first callers, who see null, contend for the lock.
    if (_chatSettingsVersionDao != null) {
      return _chatSettingsVersionDao;
    } else {
      synchronized(this) {
        if(_chatSettingsVersionDao == null) {
          _chatSettingsVersionDao = new UrlDaoImpl(this);
        }
        return _chatSettingsVersionDao;
      }
    }
  }

  /**
   * Lazily builds the users DAO once, under the lock shared with the other getters.
   */
  @Override
  public ChatUsersDao getUsersDao() {
    if (_chatUsersDao != null) {
      return _chatUsersDao;
    } else {
      synchronized(this) {
        if(_chatUsersDao == null) {
          _chatUsersDao = new ChatUsersDaoImpl(this);
        }
        return _chatUsersDao;
      }
    }
  }
}
