/*
 * Loads a quest or course, turns it into a list of display rows and keeps that list current while
 * the screen is shown. reset fetches the quest, its completed stage ids, its status and, in course
 * mode, the course mode. It stores them in questState and stageIds, then publishes a Loaded state
 * built by successState. observeIds then polls the stage ids, compares them with the stored ones
 * to detect the quest becoming complete or incomplete, and rebuilds the rows. attach, load and
 * launch answer user actions by emitting dialog events on the shared events flow, opening a stage
 * or starting sign-in.
 */
package com.syrefen.quests.quest

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.expandable.ExpandableTextItem
import app.quests.QuestData
import quests.R
import app.quests2.QuestActionItem
import app.quests2.QuestCover
import app.quests2.QuestEmptyItem
import app.quests2.QuestHeaderItem
import app.quests2.QuestLockedItem
import app.quests2.QuestProgress
import app.quests2.QuestStageItem
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.ViewNavigator
import com.syrefen.open
import com.syrefen.api.CourseApi
import com.syrefen.api.QuestApi
import com.syrefen.api.exception.isForbidden
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.api.mobile.entities.CourseMode
import com.syrefen.api.mobile.entities.Quest
import com.syrefen.app.EventIdStore
import com.syrefen.auth.AuthSource
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService
import logging.Logger
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestStageType
import com.syrefen.quests.quest.QuestState as QuestUI
import com.syrefen.quests.scorm.ScormKey
import com.syrefen.richtext.Renderer
import com.syrefen.ticker
import com.brarotix.adapter.ModularItem
import analytics.AnalyticsEvents
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Starts loading as soon as it is constructed, so the state flow moves from Loading to a result
 * without any call from the screen.
 */
class QuestViewModel(
    private val params: QuestStore.QuestConfig,
    private val questsApi: QuestApi,
    private val coursesApi: CourseApi,
    private val richText: Renderer,
    private val analytics: AnalyticsEvents,
    private val profiles: ProfileRepository,
    private val appPreferences: EventIdStore,
    private val authFactory: AuthService,
    private val catalogs: ViewNavigator
) : ViewModel(),
    QuestStore {

    /**
     * Null until reset succeeds; observeIds and attach do nothing while it is null.
     */
    private val questState = MutableStateFlow<QuestState?>(null)

    /**
     * The last known completed stage ids, kept so that observeIds can compare each new poll with
     * the previous one.
     */
    private val stageIds = MutableStateFlow<List<Long>?>(null)

    private val uiState = MutableStateFlow<QuestUI>(QuestUI.Loading)

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val events = MutableSharedFlow<QuestEvent>()

    init {
        reset()
    }

    /**
     * The filter skips ticks until the first load has finished, and distinctUntilChanged lets an
     * id list through only when it differs from the previous poll.
     */
    override fun observeIds(): Flow<List<Long>> =
        ticker(10_000L, 0L, TickerMode.FIXED_PERIOD)
            .filter { questState.value != null }
            .map { questsApi.getQuestStageIds(params.id) }
            .distinctUntilChanged()
            .onEach { ids ->
                val state = questState.value ?: return@onEach
                // While stageIds is still null, no completion transition is checked and the ids
                // are only stored.
                val prevIds = stageIds.value

                if (prevIds != null) {
                    val quest = state.quest
                    val questIds = quest.stages.map { s -> s.id }

                    // With an empty stage list containsAll is true for both lists, so a quest
                    // without stages never produces a transition here.
                    val prevComplete = prevIds.containsAll(questIds)
                    val currentComplete = ids.containsAll(questIds)

                    // Fires only on the poll where the last missing stage shows up. Example:
                    // stages [1,2], previous ids [1], new ids [1,2] gives false then true, so the
                    // completion dialog event is emitted once.
                    if (state.quest.finalScreen.enabled && !prevComplete && currentComplete) {
                        events.emit(
                            QuestEvent.QuestCompleted(
                                quest.name,
                                quest.finalScreen.title,
                                quest.finalScreen.text
                            )
                        )
                    } else {
                        // The status is fetched again because successState treats status.completed
                        // as complete on its own; a stale completed status would keep the quest
                        // shown as finished after stages drop out.
                        if (prevComplete && !currentComplete) {
                            val status = questsApi.getQuestStatus(quest.id)
                            questState.value = QuestState(quest, status, state.courseMode)
                        }
                    }
                }

                stageIds.value = ids

                // Prefers the state just refreshed above; otherwise it rebuilds from the state
                // read at the start of this poll.
                uiState.value = successState(state = questState.value ?: state, ids = ids)
            }
            .retryWhen { e, _ ->
                if (e is CancellationException) return@retryWhen false
                Logger.log("Quest", "Unable to update complete stages: $e")
                delay(10_000L)
                true
            }
            .flowOn(Dispatchers.IO)

    override fun reset() {
        viewModelScope.launch(Dispatchers.IO) {
            // Inside supervisorScope a failing async child does not cancel its siblings; its
            // exception is rethrown by await and lands in the catch below.
            supervisorScope {
                try {
                    uiState.value = QuestUI.Loading

                    // Course mode needs a profile for the current event; without one the screen
                    // shows Empty and no quest request is made.
                    if (params.mode == QuestMode.COURSE) {
                        val profile =
                            profiles.getProfile(appPreferences.currentEventId)

                        if (profile == null) {
                            uiState.value = QuestUI.Empty
                            return@supervisorScope
                        }
                    }

                    // The requests run concurrently, so the total wait is about that of the
                    // slowest one.
                    val deferredQuest = async { questsApi.getQuest(params.id) }
                    val deferredStages = async { questsApi.getQuestStageIds(params.id) }
                    val deferredStatus = async { questsApi.getQuestStatus(params.id) }
                    var modeDr: Deferred<CourseMode?>? = null
                    var resetDr: Job? = null

                    if (params.mode == QuestMode.COURSE) {
                        modeDr = async { coursesApi.getCourseMode(params.id) }
                        resetDr = async { coursesApi.resetCourse(params.id) }
                    }

                    // The awaits run in sequence, so the first failing request found in this order
                    // decides which error is reported.
                    val ids = deferredStages.await()
                    val quest = deferredQuest.await()
                    val status = deferredStatus.await()
                    val mode = modeDr?.await()

                    val state = QuestState(quest, status, mode)

                    // The state is published only after the course reset request has ended. join
                    // does not rethrow that request's failure, so a failed reset still leads to a
                    // Loaded state.
                    resetDr?.join()

                    // questState is set before stageIds, and both are set before uiState, so a
                    // poll that sees stageIds set also finds the quest.
                    questState.value = state
                    stageIds.value = ids

                    uiState.value = successState(state, ids)

                    analytics.courseOpened(quest.id, quest.name, params.source)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.log("Quest", "Unable to load a quest: $e")

                    // Unauthorized shows Empty, forbidden shows Idle and any other error shows
                    // Failed with the exception.
                    uiState.value = when {
                        e.isUnauthorized -> QuestUI.Empty
                        e.isForbidden -> QuestUI.Idle
                        else -> QuestUI.Failed(e)
                    }
                }
            }
        }
    }

    override suspend fun attach(context: Context, item: QuestStageItem) {
        withContext(Dispatchers.IO) {
            // Disabled stages get their dialog even before the quest has loaded, because this
            // check comes before the state checks.
            if (!item.isEnabled) {
                val title = context.getString(R.string.quest_stage_disabled_title)
                val text = context.getString(R.string.quest_stage_disabled_message)
                val btn = context.getString(R.string.common_ok)

                events.emit(QuestEvent.DialogMessage(title, text, btn))
                return@withContext
            }

            val state = questState.value ?: return@withContext
            val isAdmin = state.courseMode?.admin == true

            // Taps that arrive while the screen is not in the Loaded state are ignored.
            val ui = uiState.value as? QuestUI.Loaded ?: return@withContext

            // Admins can open closed stages. For everyone else the dialog text depends on whether
            // the stage was already completed.
            if (item.stage.closed && !isAdmin) {
                val title = context.getString(R.string.quest_stage_closed_title)

                val text = context.getString(
                    if (item.isCompleted)
                        R.string.quest_stage_closed_completed_message
                    else R.string.quest_stage_closed_message
                )

                val btn = context.getString(R.string.common_ok)

                events.emit(QuestEvent.DialogMessage(title, text, btn))
                return@withContext
            }

            val mode = params.mode
            val courseId = params.id
            val courseName = state.quest.name
            val courseComplete = ui.complete

            // Maps every stage transition to a stage type, so an added transition value would make
            // this when fail to compile.
            val type = when (item.stage.transition) {
                Quest.Stage.Transition.VIEW_INFO -> QuestStageType.INFO
                Quest.Stage.Transition.TAKE_SURVEY -> QuestStageType.POLL
                Quest.Stage.Transition.TAKE_TEST -> QuestStageType.TEST
            }

            val finalMessage = if (item.stage.showFinalMessage) {
                QuestData.FinalMessage(item.stage.finalMessageTitle, item.stage.finalMessageText)
            } else null

            val poll =
                item.stage.pollId?.let { pollId -> QuestData.Poll(pollId, item.stage.points) }

            val data = QuestData(
                mode,
                courseId,
                courseComplete,
                courseName,
                state.quest.finalScreen.enabled,
                item.stage.id,
                item.isCompleted,
                item.stage.name,
                type,
                finalMessage,
                poll,
                item.stage.pollButtonText,
                state.quest.freeOrder
            )

            // Navigation runs on the main thread. Only COMMON and SCORM stages open anything, and
            // a SCORM stage without a scormId is only logged.
            withContext(Dispatchers.Main) {
                when (item.stage.type) {
                    Quest.Stage.Type.COMMON -> {
                        catalogs.open(context, item.stage.catalogId, componentId = item.stage.name, quest = data)
                    }

                    Quest.Stage.Type.SCORM -> {
                        val id = item.stage.scormId

                        if (id == null) Logger.log("Quest", "Unable to open scorm stage: scormId is missing")
                        else flow.Flow.get(context).set(ScormKey(id, data))
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Emits only the admin notice dialog; it makes no request.
     */
    override suspend fun load(context: Context) {
        val title = context.getString(R.string.quest_admin_title)
        val text = context.getString(R.string.quest_admin_message)
        val btn = context.getString(R.string.common_ok)

        events.emit(QuestEvent.DialogMessage(title, text, btn))
    }

    /**
     * Starts sign-in for the current event with the course source on the IO dispatcher.
     */
    override suspend fun launch(context: Context) {
        withContext(Dispatchers.IO) {
            authFactory.create(
                AuthBehaviourModal(
                    context,
                    appPreferences.currentEventId,
                    AuthSource.COURSE
                )
            ).auth()
        }
    }

    /**
     * Builds the rows in a fixed order: cover, admin action, description, progress, then either
     * the empty marker or the stage rows for the current mode.
     */
    private suspend fun successState(state: QuestState, ids: List<Long>): QuestUI.Loaded {
        val quest = state.quest

        val questIds = quest.stages.map { s -> s.id }

        // Complete if the server says so, or if every stage id is among the completed ids. The
        // stage list must not be empty, because containsAll on an empty list is always true.
        val complete = state.status.completed ||
                (quest.stages.isNotEmpty() && ids.containsAll(questIds))

        val isAdmin = state.courseMode?.admin == true

        val items = mutableListOf<ModularItem>()

        items += QuestCover(quest.thumbnail ?: quest.cover)

        if (isAdmin) items += QuestActionItem

        // Text sizes are 16sp and 16sp +/- 2dp
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics
        ).toInt()
        // The text can use the width from the config minus 52dp.
        val maxWidth = params.size.width - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics
        ).toInt()
        val step = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
        ).toInt()

        val styles = Renderer.Style(
            textSize - step,
            textSize,
            textSize + step,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
            ).toInt(),
            maxWidth
        )

        val rendered = richText.create(quest.description.orEmpty(), styles)

        if (rendered.isNotEmpty()) {
            // Only added when the rendered description is not empty; the second argument is the
            // description's hash code, or 0 when there is none.
            items += ExpandableTextItem(rendered, quest.description?.hashCode() ?: 0)
        }

        // Counts only completed ids that belong to this quest, each once. Example: 4 stages with
        // ids [1,2,3,9] completed, where 9 is not a stage, gives 3 / 4 * 100 = 75.
        if (quest.progress.enabled && !complete) {
            items += QuestProgress(
                quest.progress.title.orEmpty(),
                if (quest.stages.isEmpty()) 0
                else (ids.intersect(questIds).size.toFloat() / quest.stages.size * 100).roundToInt()
            )
        }

        if (quest.stages.isEmpty()) {
            items += QuestEmptyItem
        } else when (params.mode) {
            QuestMode.COURSE -> {
                if (complete) items += QuestHeaderItem
                addStageRows(quest, ids, isAdmin, complete, items)
            }

            QuestMode.QUEST -> {
                if (!complete) addStageRows(quest, ids, isAdmin, complete, items)
                else items += QuestLockedItem
            }

            else -> Unit
        }

        return QuestUI.Loaded(state.quest.name, complete, items.toList())
    }

    /**
     * Adds one row per stage, in stage order, choosing completed, available, locked or closed from
     * whether the stage can be taken, is open and is complete.
     */
    private fun addStageRows(
        quest: Quest,
        completeIds: List<Long>,
        isAdmin: Boolean,
        completed: Boolean,
        rows: MutableList<ModularItem>
    ) = quest.stages.forEachIndexed { i, s ->
        // A stage can be taken once every stage before it is complete
        val next = completeIds.containsAll(quest.stages.take(i).map { it.id })
        // Admins and free-order quests can take any stage. Example: stages A, B, C with only A
        // complete gives true for A and B but false for C, so an open, unfinished C is locked.
        val canDo = next || isAdmin || quest.freeOrder
        val open = !s.closed
        // When the whole quest is complete, every stage counts as complete.
        val complete = completed || s.id in completeIds

        // The first branch wins for open stages of a completed quest. The branches cover all eight
        // combinations of the three flags, so the final error branch is never reached.
        val row = if (open && completed) QuestStageItem.completed(s)
        else if (!canDo && !open && !complete) QuestStageItem.locked(s)
        else if (!canDo && !open && complete) QuestStageItem.closed(s, complete)
        else if (!canDo && open && !complete) QuestStageItem.locked(s)
        else if (!canDo && open && complete) QuestStageItem.completed(s)
        else if (canDo && !open && !complete) QuestStageItem.closed(s, complete)
        else if (canDo && !open && complete) QuestStageItem.closed(s, complete)
        else if (canDo && open && !complete) QuestStageItem.available(s)
        else if (canDo && open && complete) QuestStageItem.completed(s)
        else error("Unhandled stage state")

        rows += row
    }

    override val config: QuestStore.QuestConfig
        get() = params

    override fun observeConfig(): MutableSharedFlow<QuestEvent> = events

    override val state: Flow<QuestUI>
        get() = uiState

    /**
     * Keeps together the three results of a load. courseMode is null outside course mode or when
     * the course mode request returns null, and is then treated as non-admin.
     */
    private class QuestState(
        val quest: Quest,
        val status: Quest.Status,
        val courseMode: CourseMode?
    )
}
