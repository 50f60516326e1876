package com.syrefen

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Features in preview: each is off until it is switched on in the features screen, and the
 * choice is kept in the features-preview store.
 */
enum class FeaturePreview {
    AudioPlayer,
    ChatMentions,
    ChatFiles,
    FeatureStatuses,
    NativeFeeds,
    MediaOptions;

    val title: String
        get() = name

    private val key = booleanPreferencesKey(name)

    fun observeEnabled(context: Context): Flow<Boolean> =
        context.featuresPreviewStore.data.map { it[key] ?: false }

    suspend fun isEnabled(context: Context): Boolean = observeEnabled(context).first()

    suspend fun setEnabled(context: Context, enabled: Boolean) {
        context.featuresPreviewStore.edit { it[key] = enabled }
    }
}
