/*
 * Models the app's notifications as a parcelable sealed hierarchy and builds the pushed ones from
 * a push message's string map. parse first reads the shared id and extra, then picks a subtype by
 * the type value and builds it from that type's own keys. Any exception along the way, whether
 * from a missing key, bad JSON or a bad number, makes it return null. Pushed kinds keep the id
 * they were given. The kinds the app raises itself derive their id, text and extra from their own
 * fields. Meeting keeps its meeting as JSON text and parses it only when payload is first read.
 */
package com.syrefen.notifications

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.syrefen.notifications.MeetingPayload as ApiMeeting
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A notification the app shows: pushed by the server (parsed from the push message's data by
 * [parse]) or raised by the app itself (alarms, server time, media playback).
 *
 * A pushed message's data holds "type" (alert, chat, meeting, poll, feed, web, quest, course,
 * question), "id", "tag", "message", "text" and "componentId" as plain values, and "extra" and the
 * type's own objects ("payload", "notification", "content", "pollInfo", "data") as JSON.
 */
sealed class Notification : Parcelable {

    /** The id the server gave the notification. */
    abstract val id: String

    /** The text shown as the notification's title until its handler sets its own. */
    abstract val text: String?

    /** Where the notification belongs. */
    abstract val extra: Extra?

    @Parcelize
    data class Extra(
        val id: String? = null,
        val eventId: Long? = null,
        val profileId: Long? = null,
        val componentId: String? = null
    ) : Parcelable

    /**
     * parse takes componentId from the plain value, or else from extra's componentId. With
     * neither, the forced read throws and parse returns null. The notification value must be
     * present JSON.
     */
    @Parcelize
    data class Alert(
        override val id: String,
        val message: String?,
        val componentId: String,
        val notification: Content,
        override val extra: Extra?
    ) : Notification() {
        override val text get() = message

        @Parcelize
        data class Content(val title: String?, val description: String?) : Parcelable
    }

    /**
     * parse reads a missing message value as {}, which leaves requiresConfirmation false. The
     * payload value is required.
     */
    @Parcelize
    data class Chat(
        override val id: String,
        val message: Message,
        val payload: Payload,
        override val extra: Extra?
    ) : Notification() {
        /**
         * The shown text is the chat message's own text, taken from payload rather than from a
         * top-level value.
         */
        override val text get() = payload.text

        @Parcelize
        data class Message(val requiresConfirmation: Boolean) : Parcelable

        @Parcelize
        data class Payload(
            val messageId: String,
            val dialogId: String,
            val roomType: RoomType,
            val senderId: Long,
            val senderName: String,
            val senderAvatar: String?,
            val text: String,
            val date: Date,
            val isAttachment: Boolean,
            val attachmentText: String?
        ) : Parcelable

        enum class RoomType { DIRECT, GROUP }
    }

    /**
     * parse keeps only the meeting object inside the payload value, stored as its JSON text, so
     * only a String goes into the parcel.
     */
    @Parcelize
    data class Meeting(
        override val id: String,
        val message: String?,
        private val meetingJson: String,
        override val extra: Extra?
    ) : Notification() {
        override val text get() = message

        /**
         * Parsed with the shared Gson on first read, then cached. Payload is not Parcelable and
         * IgnoredOnParcel leaves it out, so a copy restored from a parcel parses meetingJson
         * again.
         */
        @IgnoredOnParcel
        val payload: Payload by lazy { Payload(gson.fromJson(meetingJson, ApiMeeting::class.java)) }

        class Payload(val meeting: ApiMeeting)
    }

    @Parcelize
    data class MeetingsTimeSettings(
        val eventId: Long,
        val profileId: Long,
        val title: String
    ) : Notification() {
        /**
         * Derived from the event, e.g. eventId 42 gives meetings-time-settings:42, so all such
         * notifications for one event share an id.
         */
        override val id get() = "meetings-time-settings:$eventId"
        override val text get() = title
        /**
         * Rebuilt on each read from the event and profile, with the Extra's id and componentId
         * left null.
         */
        override val extra get() = Extra(eventId = eventId, profileId = profileId)
    }

    /**
     * parse uses the id as the tag when no tag value is sent. pollInfo must be present JSON.
     */
    @Parcelize
    data class Poll(
        override val id: String,
        val tag: String,
        val message: String?,
        val pollInfo: PollInfo,
        override val extra: Extra?
    ) : Notification() {
        override val text get() = message

        @Parcelize
        data class PollInfo(val id: Long, val uuid: String) : Parcelable
    }

    /**
     * As with Poll, the tag falls back to the id. A missing data value is parsed from {}, and
     * properties is then null.
     */
    @Parcelize
    data class Feed(
        override val id: String,
        val tag: String,
        val message: String?,
        val data: Data,
        override val extra: Extra?
    ) : Notification() {
        override val text get() = message

        @Parcelize
        data class Data(val properties: Map<String, String>?) : Parcelable
    }

    @Parcelize
    data class Web(
        override val id: String,
        override val text: String?,
        val content: Content,
        override val extra: Extra?
    ) : Notification() {
        /**
         * The default lets Gson build an instance from an empty object. parse passes {} when
         * content is absent, which gives an empty title.
         */
        @Parcelize
        data class Content(val title: String = "") : Parcelable
    }

    /**
     * parse reads questId with toLongOrNull, so a missing or non-numeric value gives null instead
     * of failing the whole parse.
     */
    @Parcelize
    data class Quest(
        override val id: String,
        override val text: String?,
        val questId: Long?,
        override val extra: Extra?
    ) : Notification()

    /**
     * Same questId rule as Quest, but the text comes from the message value rather than the text
     * value.
     */
    @Parcelize
    data class Course(
        override val id: String,
        val message: String?,
        val questId: Long?,
        override val extra: Extra?
    ) : Notification() {
        override val text get() = message
    }

    /**
     * parse needs a numeric questionId, a componentName and a content JSON object. A non-numeric
     * id throws in toLong, so parse returns null.
     */
    @Parcelize
    data class Question(
        override val id: String,
        val questionId: Long,
        val componentName: String,
        val content: Content,
        override val extra: Extra?
    ) : Notification() {
        override val text get() = content.text

        @Parcelize
        data class Content(val sessionId: Long, val senderId: String?, val title: String?, val text: String?) : Parcelable
    }

    @Parcelize
    data class Session(
        val title: String,
        val message: String,
        val eventId: Long,
        val sessionId: Long
    ) : Notification() {
        /**
         * e.g. event 7 and session 15 give session:7:15, one id per session of an event.
         */
        override val id get() = "session:$eventId:$sessionId"
        override val text get() = message
        override val extra get() = Extra(eventId = eventId)
    }

    @Parcelize
    data class Local(
        override val id: String,
        val title: String,
        val message: String? = null
    ) : Notification() {
        override val text get() = title
        /**
         * A local notification belongs to no event, profile or component.
         */
        override val extra: Extra? get() = null
    }

    /**
     * The supertype is written with its package so that it names the sealed class and not the
     * nested Notification declared below.
     */
    @Parcelize
    data class Media(
        val link: String,
        val notification: Notification
    ) : com.syrefen.notifications.Notification() {
        /**
         * The link doubles as the id, so media notifications for the same link share one id.
         */
        override val id get() = link
        override val text: String? get() = null
        override val extra: Extra? get() = null

        /** The media item that plays while the notification is shown. */
        @Parcelize
        data class Notification(val media: Parcelable) : Parcelable
    }

    companion object {

        /**
         * One Gson instance serves both parse and Meeting's lazy payload.
         */
        private val gson = Gson()

        /**
         * The notification a push message's data describes, or null when its type is unknown or
         * a value it needs is missing or malformed.
         */
        fun parse(data: Map<String, String>): Notification? = runCatching {
            // getValue throws when id is absent. runCatching turns that, like any other failure
            // below, into a null result.
            val id = data.getValue("id")
            // A missing extra gives null. An extra that is not valid JSON for Extra makes parse
            // return null.
            val extra = data["extra"]?.let { gson.fromJson(it, Extra::class.java) }
            // A missing or unlisted type falls to the else branch and yields null.
            when (data["type"]) {
                "alert" -> Alert(id, data["message"], data["componentId"] ?: extra?.componentId!!,
                    gson.fromJson(data.getValue("notification"), Alert.Content::class.java), extra)
                "chat" -> Chat(id, gson.fromJson(data["message"] ?: "{}", Chat.Message::class.java),
                    gson.fromJson(data.getValue("payload"), Chat.Payload::class.java), extra)
                "meeting" -> Meeting(id, data["message"],
                    JsonParser.parseString(data.getValue("payload")).asJsonObject.getAsJsonObject("meeting").toString(), extra)
                "poll" -> Poll(id, data["tag"] ?: id, data["message"],
                    gson.fromJson(data.getValue("pollInfo"), Poll.PollInfo::class.java), extra)
                "feed" -> Feed(id, data["tag"] ?: id, data["message"],
                    gson.fromJson(data["data"] ?: "{}", Feed.Data::class.java), extra)
                "web" -> Web(id, data["text"], gson.fromJson(data["content"] ?: "{}", Web.Content::class.java), extra)
                "quest" -> Quest(id, data["text"], data["questId"]?.toLongOrNull(), extra)
                "course" -> Course(id, data["message"], data["questId"]?.toLongOrNull(), extra)
                "question" -> {
                    // asJsonObject throws unless content is a JSON object, and parse turns that
                    // into null.
                    val content = JsonParser.parseString(data.getValue("content")).asJsonObject
                    Question(id, data.getValue("questionId").toLong(), data.getValue("componentName"),
                        gson.fromJson(content, Question.Content::class.java), extra)
                }
                else -> null
            }
        }.getOrNull()
    }
}
