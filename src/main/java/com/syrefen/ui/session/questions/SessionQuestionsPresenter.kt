/*
 * Links a session's question list to its repository and view. Likes, deletes, reloads and new
 * questions go to the model, and repository flows drive the input area, the send button and the
 * loading state. The work runs in four scopes: uiScope holds the view collectors from
 * onViewAppeared to onViewDisappeared, readyScope holds the ReadyQuestionsFlow collection,
 * destroyScope runs deletes and sends until onViewDestroyed, and appearScope runs resends. A send
 * moves the state flow from Initial to Sending and then to Sent or Error, and a collector turns
 * each value into hints, button state and a reload. attachView has to come before onViewAppeared,
 * which returns early when no view is set.
 */
package com.syrefen.ui.session.questions

import android.content.Context
import android.widget.Toast
import com.syrefen.api.exception.ApiException
import com.syrefen.api.mobile.entities.Questions
import com.syrefen.ioScope
import com.syrefen.mainScope
import logging.Logger
import resources.StringResources
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

internal class SessionQuestionsPresenter(
        internal val context: Context,
        internal val model: SessionQuestionsRepository,
        private val router: SessionQuestionsRouter
) : SessionQuestionsPresenterContract {

    companion object {
        private const val TAG = "SessionQuestions"
    }

    /**
     * Progress of the latest question send, written by onTextChanged and turned into view updates
     * by the state collector in onViewAppeared.
     */
    internal sealed interface State {

        /**
         * Equality by throwable matters because MutableStateFlow skips a value equal to its
         * current one, so setting an Error that holds the same throwable again emits nothing.
         */
        class Error(val throwable: Throwable) : State {

            override fun equals(other: Any?) = when {
                this === other -> true
                other !is Error -> false
                throwable != other.throwable -> false
                else -> true
            }

            override fun hashCode() = throwable.hashCode()

            override fun toString() = "Error(throwable=$throwable)"
        }

        object Initial : State

        object Sending : State

        object Sent : State
    }

    internal var view: SessionQuestionsViewContract? = null

    internal val uiScope = ioScope()
    private val destroyScope = ioScope()
    private val readyScope = ioScope()
    private val appearScope = mainScope()
    /**
     * Set to true when a send starts or LOADING is applied, and cleared on premoderation, after
     * the Sent reload, or on Error.
     */
    internal var sending = AtomicBoolean(false)
    internal val state = MutableStateFlow<State>(State.Initial)

    /**
     * Failures other than cancellation are logged and swallowed, so callers such as the Sent
     * branch go on. CancellationException is rethrown so that cancelling a scope still stops the
     * coroutine.
     */
    internal suspend fun reloadData() {
        try {
            model.sync()
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            Logger.log(TAG, "Unable to reload questions: ${throwable.message}")
        }
    }

    /**
     * An unlike goes straight to the model. A like goes there only when isAuthRequired is false;
     * otherwise the sign-in dialog opens on Main with loadQuestions as its callback. Other
     * failures show a toast and are then rethrown to the caller.
     */
    override suspend fun like(questionId: Long, like: Boolean) {
        try {
            when {
                !like -> model.unlike(questionId)
                !model.isAuthRequired() -> model.like(questionId)
                else -> withContext(Dispatchers.Main) {
                    view?.showSignInDialog { loadQuestions() }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, throwable.message, Toast.LENGTH_SHORT).show()
            }
            throw throwable
        }
    }

    override fun attachView(view: SessionQuestionsViewContract) {
        this.view = view.apply { setSendButtonEnabled(true) }
    }

    override fun deleteQuestion(questionId: Long) {
        // The delete is launched only from the confirmation callback, in destroyScope, so
        // onViewDisappeared does not cancel it; only onViewDestroyed does.
        view?.showDeleteConfirmation(questionId) {
            destroyScope.launch { model.delete(questionId) }
        }
    }

    override fun openAttendee(attendee: AttendeeInfo) {
        // Attendees whose eventId is -1 open no profile.
        if (attendee.eventId != -1L) {
            router.openAttendeeProfile(attendee)
        }
    }

    override fun loadQuestions() {
        uiScope.launch { reloadData() }
    }

    override fun refreshQuestions() {
        model.start()
    }

    /**
     * Input is trimmed first, so "  hi " sends "hi" and blank input returns without clearing the
     * field. Non-blank input is cleared before the send result arrives.
     */
    override fun onTextChanged(question: String) {
        val view = this.view ?: return
        val text = question.trim()
        if (text.isEmpty()) return

        view.clearInput()
        destroyScope.launch {
            try {
                when {
                    // When sign-in is required, the button is re-enabled and the dialog offered,
                    // and state stays untouched.
                    model.isSignInRequired() -> {
                        view.setSendButtonEnabled(true)
                        view.showSignInDialog { loadQuestions() }
                    }
                    else -> {
                        view.scrollToTop()
                        state.value = State.Sending
                        sending.set(true)
                        // SUCCESS leaves sending at true until the Sent collector clears it, while
                        // PREMODERATION clears it at once and swaps in the premoderation hint.
                        // ERROR becomes an Error that wraps an ApiException with HTTP 500. Any
                        // other status leaves the state at Sending.
                        when (model.ask(text)) {
                            Questions.Status.SUCCESS -> state.value = State.Sent
                            Questions.Status.PREMODERATION -> {
                                sending.set(false)
                                state.value = State.Sent
                                view.setInputHint(StringResources.premoderationHint)
                            }
                            Questions.Status.ERROR -> state.value =
                                    State.Error(ApiException(HttpURLConnection.HTTP_INTERNAL_ERROR))
                            else -> Unit
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // The Error collector turns this back into INPUT with a toast and clears sending.
                state.value = State.Error(throwable)
                Logger.log(TAG, "Unable to send a question: ${throwable.message}")
            }
        }
    }

    override fun onSendClicked() {
        // The scope is reused, so only its running children are cancelled
        readyScope.coroutineContext.cancelChildren()
        // The presenter is passed in together with the model's state flow, and each emitted value
        // goes to view.setState.
        ReadyQuestionsFlow(model.observeState(), this)
                .flowOn(Dispatchers.IO)
                .onEach { view?.setState(it) }
                .launchIn(readyScope)
    }

    override fun onAnonymousHintClicked() {
        // Collectors already running hold their own captured view and keep updating it. Only the
        // null-checked calls and the next onViewAppeared or onTextChanged see the null.
        view = null
    }

    /**
     * Every call starts new collectors in uiScope. onViewDisappeared cancels them, so appearing
     * again without disappearing would stack duplicates.
     */
    override fun onViewAppeared() {
        val view = this.view ?: return
        appearScope.launch {
            model.resend()
        }

        // it?.not() ?: false enables the button only when canAsk is false: true and null both
        // disable it.
        model.observeCanAsk()
                .onEach { view.setSendButtonEnabled(it?.not() ?: false) }
                .launchIn(uiScope)

        model.observeAnonymous()
                .onEach { view.setLoading(it) }
                .launchIn(uiScope)

        // Elvis binds tighter than ||, and null counts as false. For example, ask=true and
        // anonymous=false gives false || true, which shows INPUT. Two nulls give LOADING.
        model.observeCanAsk()
                .combine(model.observeAnonymous()) { ask, anonymous ->
                    ask?.not() ?: false || anonymous?.not() ?: false
                }
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .onEach { canSend ->
                    when {
                        canSend -> view.setState(SessionQuestionsViewContract.InputState.INPUT)
                        else -> view.setState(SessionQuestionsViewContract.InputState.LOADING)
                    }
                }
                .launchIn(uiScope)

        // onStart shows INPUT at once. take(1) then applies only the first pair where both values
        // are non-null. For example, canAsk=false and anonymous=true gives HIDDEN.
        model.observeCanAsk()
                .filter { it != null }
                .combine(model.observeAnonymous().filter { it != null }) { ask, anonymous ->
                    ask == true || anonymous == true
                }
                .take(1)
                .onStart { emit(false) }
                .map { busy ->
                    if (busy) SessionQuestionsViewContract.InputState.HIDDEN else SessionQuestionsViewContract.InputState.INPUT
                }
                .flowOn(Dispatchers.IO)
                .onEach { newState ->
                    when (newState) {
                        SessionQuestionsViewContract.InputState.INPUT,
                        SessionQuestionsViewContract.InputState.HIDDEN -> view.setState(newState)
                        SessionQuestionsViewContract.InputState.HINT -> Unit
                        SessionQuestionsViewContract.InputState.LOADING -> {
                            sending.set(true)
                            view.setState(newState)
                        }
                    }
                }
                .launchIn(uiScope)

        // Only the first non-null anonymous value is applied, once per appearance.
        model.observeAnonymous()
                .filter { it != null }
                .take(1)
                .map { anonymous ->
                    if (anonymous == true) SessionQuestionsViewContract.InputState.LOADING else SessionQuestionsViewContract.InputState.INPUT
                }
                .flowOn(Dispatchers.IO)
                .onEach { newState ->
                    view.setState(newState)
                    // setState has already run for every value, so only LOADING also marks
                    // sending.
                    when (newState) {
                        SessionQuestionsViewContract.InputState.INPUT,
                        SessionQuestionsViewContract.InputState.HIDDEN -> Unit
                        SessionQuestionsViewContract.InputState.HINT -> Unit
                        SessionQuestionsViewContract.InputState.LOADING -> sending.set(true)
                    }
                }
                .launchIn(uiScope)

        // The send button is disabled only while the state is Sending.
        state.onEach { state ->
            view.setSendButtonEnabled(state !is State.Sending)
            when (state) {
                State.Initial -> Unit
                State.Sending -> view.apply {
                    setState(SessionQuestionsViewContract.InputState.LOADING)
                    setInputHint(StringResources.sendingHint)
                }
                // onEach suspends here until reloadData returns, so later state values wait for
                // the reload, and sending is cleared only after it.
                State.Sent -> {
                    view.setInputHint(StringResources.sentHint)
                    reloadData()
                    sending.set(false)
                }
                is State.Error -> {
                    view.setState(SessionQuestionsViewContract.InputState.INPUT)
                    Toast.makeText(context, state.throwable.message, Toast.LENGTH_SHORT).show()
                    sending.set(false)
                }
            }
        }.launchIn(uiScope)

        model.dispose()
    }

    override fun onViewDestroyed() {
        // Cancels pending deletes and sends, but keeps destroyScope usable for later launches.
        destroyScope.coroutineContext.cancelChildren()
    }

    override fun onViewDisappeared() {
        // Clears the model, then stops the collectors from onViewAppeared and the ready flow. The
        // resend runs in appearScope, which is not cancelled here.
        model.clear()
        uiScope.coroutineContext.cancelChildren()
        readyScope.coroutineContext.cancelChildren()
        appearScope.launch {
            model.resend()
        }
    }
}
