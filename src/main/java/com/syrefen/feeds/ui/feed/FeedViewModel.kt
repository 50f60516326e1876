/*
 * A ViewModel that backs the feed screen, exposing the result of FeedUseCase.get through a
 * StateFlow that starts as Loading. Construction triggers the first load, and each reloadFeed call
 * launches a fresh load on the IO dispatcher. Authorization goes through the FeedRouter and sets a
 * pending flag. The next onResume clears that flag and reloads, so the feed reflects the new
 * login.
 */
package com.syrefen.feeds.ui.feed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FeedViewModel(
    private val params: Params,
    private val feed: FeedUseCase,
    private val router: FeedRouter
) : ViewModel(), FeedScreen {

    override val eventId = params.eventId

    override val title = params.title

    override val state = MutableStateFlow<FeedState>(FeedState.Loading)

    // Set while the auth flow is open; the feed is reloaded on the next resume.
    private var authPending = false

    init {
        reloadFeed()
    }

    data class Params(
        val eventId: Long,
        val feedId: Long,
        val themeId: Long?,
        val title: String?
    )

    override suspend fun authorize(context: Context) {
        /**
         * The flag is set before the suspending router call, so a resume that happens while the
         * auth flow is open still triggers the reload.
         */
        authPending = true
        router.requireAuth(context, params.eventId)
    }

    override fun reloadFeed() {
        // Each call starts a separate coroutine, and earlier loads are not cancelled, so whichever
        // finishes last sets the final state.
        viewModelScope.launch(Dispatchers.IO) {
            state.value = FeedState.Loading
            try {
                state.value = feed.get(params.eventId, params.feedId, params.themeId)
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so the coroutine ends normally instead of being
                // reported as an Error state.
                throw cancellation
            } catch (e: Exception) {
                state.value = FeedState.Error(e)
            }
        }
    }

    override fun onResume() {
        // The reload happens once per authorize call; plain resumes leave the state untouched.
        if (authPending) {
            authPending = false
            reloadFeed()
        }
    }
}
