/*
 * Drives one poll screen: it loads the poll for params.pollId and params.screenIndex, publishes
 * Loading, Questions, Complete or Error on state, and emits one-off dialogs and result feedback on
 * events. Answer edits go to AnswerEditor, and when it reports a change the question items and
 * button are rebuilt from the cached poll. Button handlers log, send analytics, and then either
 * navigate through PollNavigator or run background work that toggles the Questions progress flag
 * and turns failures into a dialog. The private mode field is shared by onStart, openContinue,
 * onRetry and updateQuestionsState, so the order of those calls decides whether questions or
 * answers are shown.
 */
package com.syrefen.polls.ui.poll

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.polls.options.PollOption
import com.syrefen.RecreateStrategy
import com.syrefen.api.errorMessage
import com.syrefen.polls.data.PollData
import com.syrefen.polls.data.PollQuestionKey
import com.syrefen.polls.data.isGradedTest
import com.syrefen.polls.data.isScreenCompleted
import com.syrefen.polls.ui.poll.state.AnswerEditor
import com.syrefen.polls.ui.poll.state.GetPollStateUseCase
import com.syrefen.polls.ui.poll.state.GetQuestionsStateUseCase
import com.syrefen.polls.ui.poll.state.PollAnswerUseCase
import com.syrefen.polls.ui.poll.state.PollControls
import com.syrefen.polls.ui.poll.state.PollLoader
import com.syrefen.polls.ui.poll.state.PollStateMapper
import common.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class PollViewModel(
    private val params: PollViewModelContract.Params,
    private val poll: PollLoader,
    private val pollState: GetPollStateUseCase,
    private val questionsState: GetQuestionsStateUseCase,
    private val completionState: PollStateMapper,
    private val retake: PollControls,
    private val complete: PollAnswerUseCase,
    private val answers: AnswerEditor,
    private val router: PollNavigator,
    private val analytics: AnalyticsEvents,
) : ViewModel(),
    PollViewModelContract {

    override val state = MutableStateFlow<Poll.State>(Poll.State.Loading)

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    override val events = MutableSharedFlow<PollEvent>()

    override val overlay: PollViewModelContract.Params
        get() = params

    // region Changing a state

    private var mode = Poll.State.Questions.Mode.QUESTIONS

    /**
     * Null until openQuestionById runs, and filterNotNull in init skips that value; as a StateFlow
     * it also ignores a repeat of the same name, so that name is tracked once.
     */
    private val screenName = MutableStateFlow<String?>(null)

    private fun setLoading(value: Boolean) {
        // Only a Questions state carries the progress flag, so in Loading, Complete or Error this
        // does nothing.
        val currentState = state.value as? Poll.State.Questions ?: return
        state.value = currentState.copy(progress = value)
    }

    private fun updateQuestionsState() {
        val currentState = state.value as? Poll.State.Questions ?: return
        // Rebuilds from the poll already held by PollLoader without loading it; if none is held,
        // or the state is not Questions, the state is left as it was.
        val poll = this.poll.getPoll(params.pollId) ?: return

        state.value = currentState.copy(
            items = questionsState.getQuestionItems(poll, params.screenIndex, mode),
            button = questionsState.getQuestionState(poll, params.screenIndex, mode),
        )
    }

    // endregion

    // region UI actions

    override fun selectAnswer(question: PollQuestionKey, value: String) {
        // setText reports whether anything changed, and the rebuild runs only then; selectOption
        // and onOptionChanged follow the same rule.
        val updated = answers.setText(question, value)

        if (updated) updateQuestionsState()
    }

    override fun selectOption(question: PollQuestionKey, index: Int) {
        val updated = answers.setRating(question, index)

        if (updated) updateQuestionsState()
    }

    override fun onOptionChanged(item: PollOption) {
        val updated = answers.toggleAnswer(item)

        if (updated) updateQuestionsState()
    }

    override fun openQuestionById(screenName: String) {
        // Only records the name; the flow started in init sends the analytics.
        this.screenName.value = screenName
    }

    override fun openEvent(context: Context) {
        runOperation(context) {
            Logger.debug("Poll", "Finish button clicked")
            val poll = this.poll.loadPoll(params.pollId)
            val questId = params.scope?.data
            analytics.pollFinishTapped(poll.pollId, poll.name)
            // Graded tests submit with the current screenIndex, while other polls submit by poll
            // id and quest alone.
            if (poll.isGradedTest()) {
                complete.submitQuestionAnswer(params.pollId, params.screenIndex, questId)
            } else {
                complete.submitAnswer(params.pollId, questId)
            }
            // loadPoll is called again after the submit, so createState gets the result of that
            // later load rather than the poll read before submitting.
            state.value = completionState.createState(this.poll.loadPoll(params.pollId), questId)
        }
    }

    override fun openResults(context: Context) {
        Logger.debug("Poll", "Results button clicked")
        val poll = this.poll.getPoll(params.pollId)
        if (poll != null) analytics.pollShowResultsTapped(poll.pollId, poll.name)
        router.openPollWithTitle(context, params.pollId, poll?.name)
    }

    override fun openRetake(context: Context) {
        Logger.debug("Poll", "Next button clicked")
        val poll = this.poll.getPoll(params.pollId) ?: return

        // On screen 2 this targets screen 3; no upper bound is checked here.
        val screenIndex = params.screenIndex + 1
        analytics.pollNextTapped(poll.pollId, poll.name)
        if (poll.isGradedTest() && poll.isScreenCompleted(params.screenIndex)) {
            // If the submit throws, runOperation shows the dialog and the navigation below never
            // runs; otherwise navigation is switched back to Main after the IO work.
            runOperation(context) {
                complete.submitQuestionAnswer(params.pollId, params.screenIndex)

                updateQuestionsState()
                withContext(Dispatchers.Main) { navigateToScreen(context, screenIndex, poll) }
            }
        } else {
            navigateToScreen(context, screenIndex, poll)
        }
    }

    override fun openSettings(context: Context) {
        Logger.debug("Poll", "Retake button clicked")
        val poll = this.poll.getPoll(params.pollId)
        if (poll != null) analytics.pollTryAgainTapped(poll.pollId, poll.name)
        // The reset happens before the first screen is opened with RecreateStrategy.ONCE.
        retake.reset(params.pollId)
        router.openScreen(
            context = context,
            pollId = params.pollId,
            questId = params.scope?.data,
            screenIndex = 0,
            pollTitle = poll?.name,
            recreateStrategy = RecreateStrategy.ONCE,
        )
        // Flow keeps the equal key that is already shown, and its view: the first screen reloads itself.
        if (params.screenIndex == 0) onStart()
    }

    override fun openContinue(context: Context) {
        runOperation(context) {
            Logger.debug("Poll", "Submit button clicked")
            val poll = this.poll.getPoll(params.pollId)
            if (poll != null) analytics.pollApplyTapped(poll.pollId, poll.name)
            // After this, mode stays ANSWERS for later onRetry calls until onStart sets it
            // back to QUESTIONS.
            complete.resetQuestion(params.pollId, params.screenIndex)

            // Set only after resetQuestion returns; if it throws, mode and the shown state keep
            // their old values and no feedback is emitted.
            mode = Poll.State.Questions.Mode.ANSWERS
            updateQuestionsState()

            if (poll != null) {
                // Feedback is computed in ANSWERS mode, and a null result emits no event.
                val feedback = questionsState.getAnswerFeedback(poll, params.screenIndex, mode)

                if (feedback != null) events.emit(PollEvent.ShowResult(feedback))
            }
        }
    }

    override fun openProfile(context: Context) {
        Logger.debug("Poll", "Authorize button clicked")
        val poll = this.poll.getPoll(params.pollId) ?: return

        // Loading is set before the launch and nothing here restores it, so the screen stays in
        // Loading while resolvePollScreen runs.
        state.value = Poll.State.Loading

        viewModelScope.launch {
            router.resolvePollScreen(context, poll.eventId)
        }
    }

    override fun openAbout(context: Context) {
        // From Complete this only goes back; otherwise leaving from the first screen also calls
        // finishIfExists and deleteAnswer for this poll, while later screens keep them.
        if (state.value is Poll.State.Complete) {
            router.goBack(context)
        } else {
            if (params.screenIndex == 0) {
                retake.finishIfExists(params.pollId)
                answers.deleteAnswer(params.pollId)
            }

            router.openHome(context)
        }
    }

    override fun openShare(context: Context) {
        Logger.debug("Poll", "Continue button clicked")
        // Without a scope or a Complete state nothing happens, not even the analytics call.
        val scope = params.scope ?: return
        val currentState = state.value as? Poll.State.Complete ?: return

        analytics.courseNextStageButtonTapped(
            scope.data.questId,
            scope.data.questName,
            scope.data.stageId,
            scope.data.stageName,
        )
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // currentState was captured before the launch, and both this write and the one in
                // finally copy that snapshot, so any state set in between is overwritten.
                state.value = currentState.copy(
                    showContinueProgress = true,
                )

                scope.saveData(context)
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so that closing the scope never shows an error dialog;
                // finally still clears the progress flag.
                throw ex
            } catch (t: Throwable) {
                Logger.error("Poll", "Unable to open a next stage", t)

                events.emit(
                    PollEvent.ShowDialog(
                        message = t.errorMessage(context),
                        button = context.getString(R.string.common_ok),
                    ),
                )
            } finally {
                state.value = currentState.copy(
                    showContinueProgress = false,
                )
            }
        }
    }

    // endregion

    // region Presentation support

    private fun navigateToScreen(context: Context, screenIndex: Int, poll: PollData) {
        // The title is taken for the target screenIndex, not for the screen being left.
        router.openScreen(
            context = context,
            pollId = params.pollId,
            questId = params.scope?.data,
            screenIndex = screenIndex,
            pollTitle = questionsState.getTitle(poll, screenIndex),
        )
    }

    // endregion

    override fun onRetry() {
        // Does not reload: it maps the held poll again with the current mode, and returns without
        // changing state when no poll is held.
        val poll = this.poll.getPoll(params.pollId) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            state.value = pollState.invoke(poll, params.screenIndex, mode, scope = params.scope?.data)
        }
    }

    override fun onStart() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                state.value = Poll.State.Loading
                // Only screen 0 counts as a first start, and that flag goes to loadPoll.
                val isFirstStart = params.screenIndex == 0

                val poll = this@PollViewModel.poll.loadPoll(params.pollId, isFirstStart)

                // Every start resets mode to QUESTIONS before mapping, which undoes the ANSWERS
                // mode set by openContinue.
                mode = Poll.State.Questions.Mode.QUESTIONS
                state.value = pollState.invoke(poll, params.screenIndex, mode, scope = params.scope?.data)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                Logger.warn("Poll", "Unable to get poll", ex)
                // Any failure other than cancellation replaces the whole state with Error holding
                // the exception.
                state.value = Poll.State.Error(ex)
            }
        }
    }

    // region Performing operations

    private fun runOperation(context: Context, operation: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both setLoading calls act only on a Questions state; after openEvent has set a
            // Complete state the call in finally changes nothing.
            setLoading(true)

            try {
                operation()
            } catch (ex: CancellationException) {
                throw ex
            } catch (t: Throwable) {
                Logger.error("Poll", "Unable to perform an operation", t)

                events.emit(
                    PollEvent.ShowDialog(
                        message = t.errorMessage(context),
                        button = context.getString(R.string.common_ok),
                    ),
                )
            } finally {
                // Runs after success and after failure alike, so the progress flag is cleared
                // either way.
                setLoading(false)
            }
        }
    }

    // endregion

    init {
        // Collected in viewModelScope for the ViewModel's lifetime, with getPoll and trackScreen
        // on IO; if no poll is held, name and status go into the bundle as null.
        screenName
            .filterNotNull()
            .onEach { screenName ->
                val pollId = params.pollId
                val poll = this.poll.getPoll(pollId)
                analytics.trackScreen(
                    screenName = screenName,
                    bundle = bundleOf(
                        "poll_id" to pollId,
                        "poll_name" to poll?.name,
                        "poll_status" to poll?.status?.name?.lowercase(),
                    ),
                )
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // Loading starts when the ViewModel is created; openSettings calls onStart again when the
        // first screen is already shown.
        onStart()
    }
}
