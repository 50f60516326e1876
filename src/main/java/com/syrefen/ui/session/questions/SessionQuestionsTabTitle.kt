/*
 * Gives a session's questions tab a title as a flow. It follows the session's default locale and
 * loads the event settings for that locale. It then emits the configured questions title.
 */
package com.syrefen.ui.session.questions

import android.content.Context
import com.syrefen.R
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.pager.TabItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SessionQuestionsTabTitle(private val context: Context, private val sessionId: Long) : TabItem.TabTitle, KoinComponent {

    private val eventBus: EventLocalesStore by inject()

    private val questionRepository: EventSettingsStore by inject()

    @ExperimentalCoroutinesApi
    override fun value(): Flow<String> = eventBus.observeDefaultLocale(sessionId)
            .flatMapLatest { questionRepository.observeSettings(sessionId, it) }.map {
                val title = it.settings?.questions?.title

                // A missing settings object, a missing questions block, or an empty title all fall
                // back to the built-in tab label.
                if (title.isNullOrEmpty())
                    context.getString(R.string.session_tab_questions)
                else
                    title
            }
}
