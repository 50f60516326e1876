/*
 * Keeps the notification tag set in a StateFlow and persists it to AppPreferences as a JSON
 * string. The constructor loads the stored JSON once. Each mutator then takes tagsMutex on the IO
 * dispatcher, builds a new set from the current flow value and passes it to saveTags. saveTags
 * writes only a changed set, and it publishes that set to the flow after the preference write
 * returns, so a failed save leaves the previous set visible.
 */
package com.syrefen.notifications

import com.syrefen.app.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger

class DefaultNotificationTagsRepository(private val preferences: AppPreferences) :
    NotificationTagStore {
    private val tags: MutableStateFlow<Set<NotificationTag>> =
        MutableStateFlow(value = emptySet<NotificationTag>())

    /**
     * Guards each read-modify-write; without it, two concurrent addTag calls could read the same
     * old set and one addition would be lost.
     */
    private val tagsMutex: Mutex = Mutex()

    init {
        this.loadTags()
    }

    /**
     * Returns the same flow that saveTags assigns, so collectors see every successful save.
     */
    override fun observeTags(): MutableStateFlow<Set<NotificationTag>> {
        return this.tags
    }

    // Drops every tag matching the regex (except newTag itself) and adds newTag.
    override suspend fun registerTag(regex: String, newTag: NotificationTag) =
        withContext(context = Dispatchers.IO) {
            this@DefaultNotificationTagsRepository.tagsMutex.withLock {
                val updatedTags: Set<NotificationTag> = this@DefaultNotificationTagsRepository
                    .tags.value
                    .filter {
                        // Keeping an already present newTag makes plus add it twice, which toSet
                        // collapses. Example: regex "^language-" over {u-5, language-en} with
                        // newTag language-de gives {u-5, language-de}. An invalid pattern throws
                        // here, before saveTags runs, and the exception reaches the caller.
                        return@filter it.matches(regex = regex).not() || it == newTag
                    }
                    .plus(element = newTag)
                    .toSet()

                this@DefaultNotificationTagsRepository.saveTags(tags = updatedTags)
            }
        }

    /**
     * A tag that is already present yields an equal set, so saveTags writes nothing; removeTag
     * behaves the same way for an absent tag.
     */
    override suspend fun addTag(tag: NotificationTag) = withContext(context = Dispatchers.IO) {
        this@DefaultNotificationTagsRepository.tagsMutex.withLock {
            val updatedTags: Set<NotificationTag> = this@DefaultNotificationTagsRepository
                .tags.value
                .plus(element = tag)

            this@DefaultNotificationTagsRepository.saveTags(tags = updatedTags)
        }
    }

    override suspend fun addTags(tags: Collection<NotificationTag>) =
        withContext(context = Dispatchers.IO) {
            this@DefaultNotificationTagsRepository.tagsMutex.withLock {
                val updatedTags: Set<NotificationTag> = this@DefaultNotificationTagsRepository.tags
                    .value
                    .plus(elements = tags)

                this@DefaultNotificationTagsRepository.saveTags(tags = updatedTags)
            }
        }

    override suspend fun removeTag(tag: NotificationTag) = withContext(context = Dispatchers.IO) {
        this@DefaultNotificationTagsRepository.tagsMutex.withLock {
            this@DefaultNotificationTagsRepository.saveTags(
                tags = this@DefaultNotificationTagsRepository.tags.value.minus(element = tag),
            )
        }
    }

    private suspend fun saveTags(tags: Set<NotificationTag>) = withContext(
        context = Dispatchers.IO,
    ) {
        // Set equality compares tags by name only.
        if (this@DefaultNotificationTagsRepository.tags.value.equals(other = tags).not()) {
            try {
                val serialized: String = Gson().toJson(tags)

                this@DefaultNotificationTagsRepository.preferences.setString(
                    key = DefaultNotificationTagsRepository.KEY_TAGS,
                    value = serialized,
                )

                // Assigned only after setString returns, so a set whose serialization or write
                // threw never reaches the flow.
                this@DefaultNotificationTagsRepository.tags.value = tags

                Logger.debug(
                    message = "Notification tags are saved to disk: $serialized",
                    tag = DefaultNotificationTagsRepository.LOGS_TAG,
                )
            } catch (exception: Throwable) {
                Logger.error(
                    message = "Unable to save notification tags to disk",
                    tag = DefaultNotificationTagsRepository.LOGS_TAG,
                    throwable = exception,
                )
            }
        }
    }

    private fun loadTags() {
        try {
            // A missing key falls back to an empty JSON array, which gives an empty set.
            val serialized: String =
                this.preferences.getString(key = DefaultNotificationTagsRepository.KEY_TAGS, defaultValue = null)
                    ?: "[]"

            Logger.debug(
                message = "Notification tags are loaded from disk: $serialized",
                tag = DefaultNotificationTagsRepository.LOGS_TAG,
            )

            // Malformed JSON is caught below, and the flow keeps its empty initial value.
            this.tags.value = Gson().fromJson(serialized, NotificationTagSetToken().type)
        } catch (exception: Throwable) {
            Logger.error(
                message = "Unable to load notification tags from disk",
                tag = DefaultNotificationTagsRepository.LOGS_TAG,
                throwable = exception,
            )
        }
    }

    companion object {
        private const val LOGS_TAG = "NotificationTags"

        /**
         * Renaming this key would leave previously stored tags unread by loadTags.
         */
        private const val KEY_TAGS = "notifications.tags"
    }
}
