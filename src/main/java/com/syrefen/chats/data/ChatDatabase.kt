/*
 * Defines the Room database for chat rooms, messages, users, attachments, reactions, mentions and
 * their sync version counters, and builds it from a file name. build() registers every upgrade
 * step. Databases at versions 1, 2 or 3 are rebuilt straight to version 4 by
 * RecreateSchemaMigration, then step through 4→5 and 5→6, so a version 1 file runs 1→4, 4→5 and
 * then 5→6. Each migration runs raw SQL that must produce exactly the tables, keys, indices and
 * foreign keys Room derives from the entity classes, because Room checks the schema after
 * upgrading and refuses to open a mismatched one.
 */
package com.syrefen.chats.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syrefen.chats.service.ChatServiceDao

/**
 * Raising version needs a matching Migration in build(). With exportSchema on, Room also writes
 * each version's schema as JSON, and the hand-written CREATE statements below must agree with it.
 */
@Database(
    entities = [ChatMessage::class,
        ChatRoom::class,
        ChatRoomUser::class,
        ChatRoomsVersion::class,
        ChatOrganizer::class,
        ChatSetting::class,
        ChatSettingsVersion::class,
        ChatUrl::class,
        ChatUser::class,
        ChatRoomMessagesVersion::class,
        ChatAttachedMessage::class,
        ChatAttachedImage::class,
        ChatAttachedVideo::class,
        ChatAttachedFile::class,
        ChatReaction::class,
        ChatMention::class
    ], version = 6, exportSchema = true
)
/**
 * Registered at database level, so ChatMention.Converter is available to every entity and DAO
 * here, not only to ChatMention.
 */
@TypeConverters(ChatMention.Converter::class)
abstract class ChatDatabase : RoomDatabase() {
    /**
     * ChatDatabase_Impl implements these getters; each returns one DAO bound to this database
     * instance.
     */
    abstract val roomsDao: ChatRoomsDao
    abstract val messagesDao: ChatMessagesDao
    abstract val usersDao: ChatUsersDao
    abstract val roomUsersDao: ChatMentionsStorage
    abstract val versionDao: ChatDataSource
    abstract val settingsDao: ChatSettingsDao
    abstract val attachedDao: ChatUrlProcessor
    abstract val roomMessagesVersionsDao: ChatRoomMessagesVersionsDao
    abstract val attachmentsDao: ChatAttachmentsDao
    abstract val reactionDao: ChatReactionDao
    abstract val organizerDao: ChatOrganizerDao
    abstract val serviceDao: ChatServiceDao

    companion object {
        /**
         * Each call opens a separate database instance over the file dbName, and two instances on
         * one file do not share Room's change notifications. No destructive fallback is set, so a
         * stored version with no path to 6, such as a downgrade from 7, makes opening throw
         * instead of wiping data.
         */
        fun build(context: Context, dbName: String) =
            Room.databaseBuilder(context, ChatDatabase::class.java, dbName)
                .addMigrations(
                    RecreateSchemaMigration(1, 4),
                    RecreateSchemaMigration(2, 4),
                    RecreateSchemaMigration(3, 4),
                    migration4To5,
                    migration5To6
                )
                .build()

        /**
         * Adds the organizers table, keyed so one attendee appears at most once per room, plus a
         * version column on users. SQLite only accepts ADD COLUMN ... NOT NULL when a non-null
         * default is given, so existing user rows get version 0.
         */
        private val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `organizers`(\n" +
                        "  `attendeeId` INTEGER NOT NULL, \n" +
                        "  `roomId` TEXT NOT NULL, \n" +
                        "  PRIMARY KEY(`attendeeId`, `roomId`)\n" +
                        ")")

                database.execSQL("ALTER TABLE `users` ADD `version` INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Adds mentions and reactions, both tied to messages with ON DELETE CASCADE, so removing a
         * message also removes its mentions and reactions while foreign keys are enforced.
         */
        private val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `mentions`(\n" +
                        "  `id` INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                        "  `messageId` TEXT NOT NULL,\n" +
                        "  `attendeeId` INTEGER NOT NULL,\n" +
                        "  `attendeeName` TEXT,\n" +
                        "  `startPosition` INTEGER NOT NULL,\n" +
                        "  `endPosition` INTEGER NOT NULL, \n" +
                        "  FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                        ")")

                // The name follows Room's index_<table>_<column> pattern, which the post-upgrade
                // schema check compares against the entity's declared indices.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_mentions_messageId` ON `mentions` (`messageId`)")

                // The three-column primary key allows one row per attendee per reaction text per
                // message, so the same attendee can hold several different reactions on one
                // message.
                database.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (\n" +
                        "  `messageId` TEXT NOT NULL, \n" +
                        "  `reaction` TEXT NOT NULL, \n" +
                        "  `attendeeId` INTEGER NOT NULL, \n" +
                        "  PRIMARY KEY(`messageId`, `reaction`, `attendeeId`), \n" +
                        "  FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                        ")")
            }
        }

        // Drops the legacy chat tables and creates the version 4 schema from scratch.
        private class RecreateSchemaMigration(
            startVersion: Int,
            endVersion: Int
        ) : Migration(startVersion, endVersion) {

            /**
             * Dropping the old snake_case tables discards their rows instead of copying them, so
             * chat data stored under versions 1 to 3 is lost. The camelCase tables created next do
             * not share those names.
             */
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS chat_messages")
                database.execSQL("DROP TABLE IF EXISTS chat_room_messages_version")
                database.execSQL("DROP TABLE IF EXISTS chat_rooms")
                database.execSQL("DROP TABLE IF EXISTS chat_rooms_users")
                database.execSQL("DROP TABLE IF EXISTS chat_rooms_version")
                database.execSQL("DROP TABLE IF EXISTS chat_settings")
                database.execSQL("DROP TABLE IF EXISTS chat_settings_version")
                database.execSQL("DROP TABLE IF EXISTS chat_urls")
                database.execSQL("DROP TABLE IF EXISTS chat_users")
                database.execSQL("DROP TABLE IF EXISTS attached_files")
                database.execSQL("DROP TABLE IF EXISTS attached_images")
                database.execSQL("DROP TABLE IF EXISTS attached_messages")
                database.execSQL("DROP TABLE IF EXISTS attached_videos")

                with(database) {
                    // Rooms are keyed by id together with profileId, so the same room id can be
                    // stored once per profile.
                    execSQL("CREATE TABLE IF NOT EXISTS `rooms` (\n" +
                            "  `id` TEXT NOT NULL,\n" +
                            "  `profileId` INTEGER NOT NULL,\n" +
                            "  `type` INTEGER NOT NULL,\n" +
                            "  `name` TEXT NOT NULL,\n" +
                            "  `unread` INTEGER NOT NULL,\n" +
                            "  `hidden` INTEGER NOT NULL,\n" +
                            "  `status` INTEGER NOT NULL,\n" +
                            "  `invitationStatus` INTEGER NOT NULL,\n" +
                            "  `lastSeenDate` INTEGER NOT NULL,\n" +
                            "  `updatedDate` INTEGER NOT NULL,\n" +
                            "  `notificationSettings` INTEGER NOT NULL,\n" +
                            "  PRIMARY KEY(`id`, `profileId`)\n" +
                            ")")

                    // users gets no version column here. migration4To5 adds it afterwards, which
                    // is why a file starting at version 1–3 still reaches the version 5 layout.
                    execSQL("CREATE TABLE IF NOT EXISTS `users` (\n" +
                            "  `attendeeId` INTEGER NOT NULL,\n" +
                            "  `name` TEXT NOT NULL,\n" +
                            "  PRIMARY KEY(`attendeeId`)\n" +
                            ")")

                    // Column types mirror ChatMessage: type and status are enum ordinals stored as
                    // INTEGER, both dates are INTEGER, and only localId may be NULL, matching its
                    // nullable Kotlin type.
                    execSQL("CREATE TABLE IF NOT EXISTS `messages` (\n" +
                            "  `id` TEXT NOT NULL,\n" +
                            "  `type` INTEGER NOT NULL,\n" +
                            "  `status` INTEGER NOT NULL,\n" +
                            "  `message` TEXT NOT NULL,\n" +
                            "  `attendeeId` INTEGER NOT NULL,\n" +
                            "  `roomId` TEXT NOT NULL,\n" +
                            "  `updatedDate` INTEGER NOT NULL,\n" +
                            "  `createdDate` INTEGER NOT NULL,\n" +
                            "  `localId` TEXT,\n" +
                            "  PRIMARY KEY(`id`)\n" +
                            ")")

                    // Backs the roomId index declared on ChatMessage's @Entity. Without it, Room's
                    // check after the upgrade would report a missing index.
                    execSQL("CREATE INDEX IF NOT EXISTS `index_messages_roomId`\n" +
                            "ON `messages` (`roomId`)")

                    // The composite key stores each attendee once per room.
                    execSQL("CREATE TABLE IF NOT EXISTS `roomUsers` (\n" +
                            "  `roomId` TEXT NOT NULL,\n" +
                            "  `attendeeId` INTEGER NOT NULL,\n" +
                            "  PRIMARY KEY(`roomId`, `attendeeId`)\n" +
                            ")")

                    // Holds one version counter per eventId and profileId pair.
                    execSQL("CREATE TABLE IF NOT EXISTS `roomsVersion` (\n" +
                            "  `eventId` INTEGER NOT NULL,\n" +
                            "  `profileId` INTEGER NOT NULL,\n" +
                            "  `version` INTEGER NOT NULL,\n" +
                            "  PRIMARY KEY(`eventId`, `profileId`)\n" +
                            ")")
                    execSQL("CREATE TABLE IF NOT EXISTS `settings` (\n" +
                            "  `key` TEXT NOT NULL,\n" +
                            "  `value` TEXT,\n" +
                            "  PRIMARY KEY(`key`)\n" +
                            ")")

                    execSQL("CREATE TABLE IF NOT EXISTS `settingsVersion` (\n" +
                            "  `id` INTEGER NOT NULL,\n" +
                            "  `version` INTEGER NOT NULL,\n" +
                            "  PRIMARY KEY(`id`)\n" +
                            ")")

                    // parentMessageId is the only primary key column, so each message can have at
                    // most one attached message. The image, video, file and urls tables below
                    // follow the same rule. Deleting the parent message cascades to these rows
                    // while foreign keys are enforced.
                    execSQL("CREATE TABLE IF NOT EXISTS `attachedMessages` (\n" +
                            "  `parentMessageId` TEXT NOT NULL,\n" +
                            "  `messageId` TEXT NOT NULL,\n" +
                            "  `text` TEXT NOT NULL,\n" +
                            "  `date` INTEGER NOT NULL,\n" +
                            "  `attendeeId` INTEGER NOT NULL,\n" +
                            "  `attachmentUrl` TEXT,\n" +
                            "  `attachmentType` INTEGER,\n" +
                            "  `attachmentFileName` TEXT,\n" +
                            "  `attachmentImageWidth` INTEGER,\n" +
                            "  `attachmentImageHeight` INTEGER,\n" +
                            "  PRIMARY KEY(`parentMessageId`),\n" +
                            "  FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE \n" +
                            ")")

                    execSQL("CREATE TABLE IF NOT EXISTS `attachedImages` (\n" +
                            "  `parentMessageId` TEXT NOT NULL,\n" +
                            "  `title` TEXT NOT NULL,\n" +
                            "  `preview` TEXT,\n" +
                            "  `url` TEXT NOT NULL,\n" +
                            "  `type` TEXT NOT NULL,\n" +
                            "  `width` INTEGER,\n" +
                            "  `height` INTEGER,\n" +
                            "  `description` TEXT,\n" +
                            "  PRIMARY KEY(`parentMessageId`),\n" +
                            "  FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")")

                    execSQL("CREATE TABLE IF NOT EXISTS `attachedVideos` (\n" +
                            "  `parentMessageId` TEXT NOT NULL,\n" +
                            "  `title` TEXT NOT NULL,\n" +
                            "  `url` TEXT NOT NULL,\n" +
                            "  `type` TEXT NOT NULL,\n" +
                            "  PRIMARY KEY(`parentMessageId`),\n" +
                            "  FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")")

                    // Unlike attachedVideos, type here may be NULL.
                    execSQL("CREATE TABLE IF NOT EXISTS `attachedFiles` (\n" +
                            "  `parentMessageId` TEXT NOT NULL,\n" +
                            "  `title` TEXT NOT NULL,\n" +
                            "  `url` TEXT NOT NULL,\n" +
                            "  `type` TEXT,\n" +
                            "  PRIMARY KEY(`parentMessageId`),\n" +
                            "  FOREIGN KEY(`parentMessageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")")

                    execSQL("CREATE TABLE IF NOT EXISTS `urls` (\n" +
                            "  `messageId` TEXT NOT NULL,\n" +
                            "  `url` TEXT NOT NULL,\n" +
                            "  `type` INTEGER NOT NULL,\n" +
                            "  `title` TEXT,\n" +
                            "  `description` TEXT,\n" +
                            "  `text` TEXT,\n" +
                            "  `thumbnailUrl` TEXT,\n" +
                            "  `thumbnailWidth` INTEGER,\n" +
                            "  `thumbnailHeight` INTEGER,\n" +
                            "  `providerName` TEXT,\n" +
                            "  PRIMARY KEY(`messageId`),\n" +
                            "  FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                            ")")

                    // Holds one message-list version per profile and room pair.
                    execSQL("CREATE TABLE IF NOT EXISTS `messagesVersion` (\n" +
                            "  `profileId` INTEGER NOT NULL,\n" +
                            "  `roomId` TEXT NOT NULL,\n" +
                            "  `version` INTEGER NOT NULL,\n" +
                            "  PRIMARY KEY(`profileId`, `roomId`)\n" +
                            ")")
                }
            }
        }
    }
}
