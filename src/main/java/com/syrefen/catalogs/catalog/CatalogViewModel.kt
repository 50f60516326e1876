/*
 * Drives a catalog screen. It loads catalog data from the repository and combines it with the
 * group ids of the current event. Both become one state holding the items, an optional quest-stage
 * button and whether search is offered. Click handlers pass navigation to the router. Failures are
 * logged and turned into dialogs on a shared flow that the screen collects as effects. When the
 * screen belongs to a quest or course stage, the stage store decides the action button, and
 * continuing a stage calls the quest or course API, refreshes the button and then moves on to the
 * next stage.
 */
package com.syrefen.catalogs.catalog

import activity.asActivity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrefen.TabNavigator
import com.syrefen.ViewMode
import com.syrefen.api.CourseApi
import com.syrefen.api.QuestApi
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isNotFound
import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.app.EventIdStore
import com.syrefen.app.ResourceHelper
import com.syrefen.catalogs.R
import com.syrefen.catalogs.catalog.CatalogDialog.ButtonDialog
import com.syrefen.catalogs.catalog.CatalogDialog.MessageDialog
import com.syrefen.catalogs.catalog.module.CatalogAction
import com.syrefen.catalogs.catalog.module.CatalogAction.PrimaryAction
import com.syrefen.catalogs.catalog.module.CatalogAction.SecondaryAction
import com.syrefen.catalogs.catalog.module.CatalogAction.TakePoll
import com.syrefen.catalogs.catalog.module.CatalogItemMapper
import com.syrefen.catalogs.catalog.module.MediaItem
import com.syrefen.catalogs.data.CatalogsRepository
import com.syrefen.catalogs.data.LinkViewMode
import com.syrefen.catalogs.search.CatalogSearchKey
import com.syrefen.flow.RecreationAware.RecreationPolicy
import com.syrefen.media.MediaSource
import com.syrefen.polls.PollSource
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.asLongList
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestStageType
import logging.logWarning
import app.quests.QuestDataStore
import analytics.AnalyticsEvents
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Tag passed to every warning this class logs.
 */
private const val TAG = "Catalog"

/**
 * Dependencies arrive through the constructor; only catalogs, the two APIs, the navigator, router,
 * analytics and resources are kept as fields, while preferences and profiles are used only while
 * init builds the state pipeline.
 */
class CatalogViewModel(
    val params: Params,
    preferences: EventIdStore,
    profiles: ProfileRepository,
    private val catalogs: CatalogsRepository,
    private val questsApi: QuestApi,
    private val coursesApi: CourseApi,
    private val menu: TabNavigator,
    private val router: CatalogRouter,
    private val analytics: AnalyticsEvents,
    private val resources: ResourceHelper,
) : ViewModel() {

    /**
     * Starts as null, so the combine in init waits behind filterNotNull until the first catalog
     * load emits.
     */
    private val catalogStateFlow = MutableStateFlow<CatalogData?>(null)
    /**
     * This has no replay and no buffer. A dialog emitted while nothing collects effects is lost,
     * and with a collector present emit suspends until that collector takes it.
     */
    private val dialogFlow = MutableSharedFlow<CatalogDialog>()

    /**
     * The first state shows the title from params with progress on, so a spinner is visible until
     * the first catalog arrives.
     */
    private val _state = MutableStateFlow(CatalogState(params.title, progress = true))
    val state: Flow<CatalogState> = _state
    val effects: Flow<CatalogDialog> = dialogFlow

    init {
        params.questStage?.release()

        // Rebuilds the state each time either the catalog or the group ids change. When the
        // current event id changes, flatMapLatest drops the old event's group subscription and
        // follows the new one.
        combine(
            catalogStateFlow.filterNotNull(),
            preferences
                .observeCurrentEventId()
                .flatMapLatest { id -> profiles.observeGroupIds(id) },
            ::Pair
        )
            .onEach { (catalogData, agenda) ->
                val catalog = catalogData.folder ?: catalogData.parent
                // A folder screen shows its folder; when folder is null the parent catalog is
                // shown.
                val title = catalog.name
                val myPlans = agenda.asLongList()
                // The group ids, converted to longs, go to the mapper so it can build the items
                // against them.
                val items = params.mapper.createItems(catalog, myPlans)
                val button = getStageAction()
                // Search is offered only on a root screen, and only if the parent has at least one
                // child that is a Catalog. For example, a root whose children are all files shows
                // no search.
                val isSearchAvailable =
                    if (params.isRoot) catalogData.parent.children.orEmpty().any { it is Catalog }
                    else false

                // The whole state is replaced, so this also clears the progress flag.
                _state.value = CatalogState(
                    title = title,
                    items = items,
                    button = button,
                    hasSearch = isSearchAvailable,
                    progress = false,
                )
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // Runs after the combine above has started collecting, so the first load reaches it.
        reloadCatalog()
    }

    /**
     * The router call runs on Dispatchers.Default, off the caller's thread.
     */
    fun onAttendeeClicked(context: Context, attendeeId: Long) = viewModelScope.launch(Dispatchers.Default) {
        router.onAttendeeClicked(context, attendeeId)
    }

    fun onBackButtonClicked(context: Context) {
        viewModelScope.launch {
            // The order of checks matters: a quest stage is handled before menu mode, and the
            // activity is finished only when neither applies.
            when {
                params.questStage != null -> params.questStage.fetchData(context)
                params.viewMode == ViewMode.MENU -> menu.close(context)
                else -> context.asActivity().finish(false)
            }
        }
    }

    fun onCompletedButtonClicked(context: Context) = viewModelScope.launch(Dispatchers.Default) {
        // With no stage or no stage data, the click does nothing.
        val stage = params.questStage ?: return@launch
        val questData = stage.data ?: return@launch

        when (questData.stageType) {
            QuestStageType.INFO -> {
                // A stage final message produces a message dialog with its title and text. Without
                // one, a generic completion dialog is shown. Both lead to onContinueButtonClicked.
                val dialog = if (questData.stageFinalMessage != null) {
                    MessageDialog(
                        title = questData.stageFinalMessage?.title.orEmpty(),
                        message = questData.stageFinalMessage?.text.orEmpty(),
                        action = { onContinueButtonClicked(context) },
                    )
                } else {
                    ButtonDialog(
                        title = context.getString(R.string.course_stage_completion_message_title),
                        message = context.getString(R.string.course_stage_completed_message),
                        button = context.getString(R.string.common_continue),
                        action = { onContinueButtonClicked(context) }
                    )
                }

                dialogFlow.emit(dialog)
            }

            // Poll and test stages skip the dialog and load the stage data straight away.
            QuestStageType.POLL, QuestStageType.TEST -> stage.loadData(context)
        }
    }

    /**
     * Runs through operation, so progress is shown for the whole call, including the API request.
     */
    fun onContinueButtonClicked(context: Context) = operation {
        val questData = params.questStage?.data ?: return@operation

        analytics.courseCompleteStageButtonTapped(
            courseId = questData.questId,
            courseName = questData.questName,
            stageId = questData.stageId,
            stageName = questData.stageName,
            type = questData.stageType
        )

        try {
            // In QUEST mode the stage is completed. In COURSE mode unenrollCourse is called with
            // the same quest and stage ids.
            when (questData.mode) {
                QuestMode.QUEST -> questsApi.completeQuestStage(questData.questId, questData.stageId)
                QuestMode.COURSE -> coursesApi.unenrollCourse(questData.questId, questData.stageId)
            }

            // The state is reloaded after the API call, so the button reflects the new stage state
            // before the next step.
            reloadState()

            // Without a final message the next stage opens at once. Otherwise opening the next
            // stage is deferred to the dialog's action.
            if (questData.stageFinalMessage == null) {
                openNextStage(context)
                return@operation
            }

            dialogFlow.emit(
                MessageDialog(
                    title = questData.stageFinalMessage?.title.orEmpty(),
                    message = questData.stageFinalMessage?.text.orEmpty(),
                    action = { openNextStage(context) },
                )
            )

        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of showing an
            // error dialog.
            throw e
        } catch (t: Throwable) {
            // Any other failure, from the API or from the next steps, is logged and shown in a
            // dialog with an OK button.
            logWarning(TAG, "Unable to continue quest: $t")

            dialogFlow.emit(
                ButtonDialog(
                    message = t.errorMessage(context),
                    button = context.getString(R.string.common_ok)
                )
            )
        }
    }

    fun onFileClicked(context: Context, fileUrl: String) = operation {
        try {
            router.onFileClicked(context, fileUrl)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logWarning(TAG, "Unable to open a file: $t")

            dialogFlow.emit(
                ButtonDialog(
                    message = if (t.isNotFound) {
                        context.getString(R.string.catalog_file_not_exists)
                    } else {
                        t.errorMessage(context)
                    },
                    button = context.getString(R.string.common_ok)
                )
            )
        }
    }

    /**
     * Navigates synchronously on the caller's thread. The subfolder is selectable only when this
     * screen is the root.
     */
    fun openSubcatalog(context: Context, folderId: Long, title: String) =
        router.onFolderClicked(
            context = context,
            catalogId = params.catalogId,
            folderId = folderId,
            title = title,
            isSelectable = params.isRoot
        )

    fun onImageClicked(context: Context, imageUrl: String) = viewModelScope.launch(Dispatchers.Default) {
        router.onImageClicked(context, imageUrl)
    }

    fun onLinkClicked(
        context: Context,
        link: String,
        title: String? = null,
        mode: LinkViewMode,
    ) = operation {
        try {
            router.onLinkClicked(context, link, title, mode)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logWarning(TAG, "Unable to open a link: $t")

            dialogFlow.emit(
                ButtonDialog(
                    message = t.errorMessage(context),
                    button = context.getString(R.string.common_ok)
                )
            )
        }
    }

    fun onMediaClicked(context: Context, mediaItem: MediaItem) = operation {
        try {
            router.onMediaClicked(
                context,
                mediaItem.mediaId,
                mediaItem.type,
                if (params.questStage == null) MediaSource.CATALOG else MediaSource.COURSE,
                mediaItem.name,
                mediaItem.cover
            )
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logWarning(TAG, "Unable to open a media: $t")

            dialogFlow.emit(
                ButtonDialog(
                    message = t.errorMessage(context),
                    button = context.getString(R.string.common_ok)
                )
            )
        }
    }

    fun onPollClicked(
        context: Context,
        pollId: Long,
        pollName: String
    ) = viewModelScope.launch(Dispatchers.Default) {
        // The analytics event is sent before navigation, so it is recorded even if the router call
        // fails.
        analytics.pollInitiated(pollId, pollName, PollSource.CATALOG)
        router.onPollClicked(context, pollId)
    }

    fun toggleSearch(context: Context) {
        val key = CatalogSearchKey(searchId = params.catalogId)
        // Checks whether a search screen for this catalog is already in the navigation history.
        val isOpen = flow.Flow.get(context).history.any { it == key }
        // If search is already open the key is set with a never-recreate policy; otherwise it is
        // set with a recreate-once policy.
        val recreationPolicy =
            if (isOpen) RecreationPolicy.factory.never() else RecreationPolicy.factory.once()

        flow.Flow.get(context)
            .set(CatalogSearchKey(params.catalogId, recreationPolicy))
    }

    fun onTakePollButtonClicked(context: Context) {
        val questData = params.questStage?.data

        // Without stage data the click is only logged; no analytics event is sent and nothing
        // loads.
        if (questData == null) {
            logWarning(TAG, "Unable to open poll from quest stage: questData is null")
            return
        }

        analytics.courseCompleteStageButtonTapped(
            courseId = questData.questId,
            courseName = questData.questName,
            stageId = questData.stageId,
            stageName = questData.stageName,
            type = questData.stageType
        )

        // Analytics is sent synchronously, and only the stage data load runs in a coroutine.
        viewModelScope.launch {
            params.questStage?.loadData(context)
        }
    }

    /**
     * Each repository emission is wrapped in a CatalogData with the same parent and folder and
     * pushed into catalogStateFlow, which triggers the combine in init.
     */
    fun reloadCatalog() = viewModelScope.launch(Dispatchers.Default) {
        // Children of supervisorScope fail independently, and this call returns only after the
        // collection below ends.
        supervisorScope {
            catalogs
                .observe(params.sectionId, params.catalogId)
                .flowOn(Dispatchers.Default)
                .collect { data ->
                    catalogStateFlow.emit(
                        CatalogData(
                            parent = data.parent,
                            folder = data.folder
                        )
                    )
                }
        }
    }

    suspend fun reloadState() {
        withContext(Dispatchers.Default) {
            // Before the first catalog is mapped, items is null and nothing is refreshed.
            if (_state.value.items == null) {
                return@withContext
            }

            try {
                // Syncs the stage data first, so getStageAction reads fresh values. Only the
                // button is recomputed; the items stay as they were.
                params.questStage?.syncData()

                val state = _state.value.copy(
                    button = getStageAction()
                )

                _state.value = state
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // Failures here are only logged and never shown to the user.
                logWarning(TAG, "Unable to reload state: $t")
            }
        }
    }

    private fun openNextStage(context: Context) = operation {
        try {
            // Saving the stage data is the step that moves on. A failure is shown as an OK dialog.
            params.questStage?.saveData(context)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logWarning(TAG, "Unable to open next stage: $t")

            dialogFlow.emit(
                ButtonDialog(
                    message = t.errorMessage(context),
                    button = context.getString(R.string.common_ok)
                )
            )
        }
    }

    // Shows the progress indicator while the operation runs.
    private fun operation(operation: suspend () -> Unit) = viewModelScope.launch(Dispatchers.Default) {
        // Sets progress before the block runs. The finally clears it on success, on failure and on
        // cancellation.
        _state.value = _state.value.copy(progress = true)

        try {
            operation()
        } finally {
            _state.value = _state.value.copy(progress = false)
        }
    }

    private fun getStageAction(): CatalogAction? {
        // Returns null, so no button is shown, when there is no stage, no stage data, or the quest
        // is completed.
        val store = params.questStage ?: return null
        val data = store.data ?: return null
        var action: CatalogAction? = null

        if (!data.questCompleted) {
            action = when {
                // An active stage always gets PrimaryAction, whatever its type.
                store.isActive -> PrimaryAction
                else -> when (data.stageType) {
                    QuestStageType.INFO -> SecondaryAction
                    QuestStageType.POLL -> {
                        val text = data.pollButtonText

                        // Custom button text is used unless it is null or empty. For example, a
                        // null pollButtonText on a POLL stage falls back to the take-poll string.
                        if (!text.isNullOrEmpty()) {
                            TakePoll(text)
                        } else {
                            TakePoll(resources.getString(R.string.f_s_take_poll))
                        }
                    }

                    // Test stages read the same pollButtonText field but fall back to the
                    // take-test string.
                    QuestStageType.TEST -> {

                        val text = data.pollButtonText

                        if (!text.isNullOrEmpty()) {
                            TakePoll(text)
                        } else {
                            TakePoll(resources.getString(R.string.f_s_take_test))
                        }
                    }
                }
            }
        }

        return action
    }

    // The screen's state, catalog data, repository, analytics and next-stage step, for the load
    // and stage-button helpers beside this class.
    internal fun getUiState() = _state
    internal fun getCatalogFlow() = catalogStateFlow
    internal fun getCatalogs() = catalogs
    internal fun getAnalytics() = analytics
    internal fun openStage(context: Context) = openNextStage(context)

    /**
     * Screen arguments. Here questStage being non-null marks the screen as a quest or course
     * stage, and isRoot controls search and subfolder selection.
     */
    class Params(
        val catalogId: Long,
        val sectionId: Long?,
        val viewMode: ViewMode,
        val title: String?,
        val questStage: QuestDataStore?,
        val isRoot: Boolean,
        val mapper: CatalogItemMapper
    )
}
