/*
 * Exposes a flow of session list states for a given context and id.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context

import kotlinx.coroutines.flow.Flow

internal interface SessionsDataSource {

    fun observeSessions(context: Context, id: Long): Flow<SessionListState>
}
