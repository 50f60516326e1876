/*
 * Defaults openSession's tab to INFO; the inner call resolves to the interface member, which
 * outranks this extension.
 */
package com.syrefen

import android.content.Context
import com.syrefen.schedule.SessionTabType

fun SessionNavigator.openSession(
    context: Context,
    eventId: Long,
    sessionId: Long,
    title: String,
    type: SessionTabType = SessionTabType.INFO
) {
    openSession(context, eventId, sessionId, title, type)
}
