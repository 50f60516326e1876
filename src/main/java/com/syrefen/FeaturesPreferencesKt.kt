/*
 * Exposes a preferences DataStore named "features-preview"; the top-level delegate keeps one
 * instance per process, so every Context gets the same store.
 */
package com.syrefen

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.store: DataStore<Preferences> by preferencesDataStore(name = "features-preview")

val Context.featuresPreviewStore: DataStore<Preferences>
    get() = store
