/*
 * Renders one quest screen driven by a QuestStore. setViewModel wires the toolbar and retry
 * controls, then collects three store flows in lifecycleScope against the lifecycle supplied by
 * the FlowLifecycleOwner delegate. State emissions choose which overlay view is shown or, once
 * loaded, fill the RecyclerView's DiffDataSource, while QuestEvent emissions open a dialog or set
 * a QuestCompleteKey. List item callbacks and the unauthorized retry button call back into the
 * store inside coroutines. setViewModel must run before any of these callbacks can fire, because
 * viewModel is lateinit.
 */
package com.syrefen.quests.quest

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.quests.QuestSource
import com.syrefen.quests.completion.QuestCompleteKey
import com.syrefen.ui.view.bindError
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.hideAll
import com.syrefen.view.showOnly
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.QuestBinding
import app.decorations.DividerDecoration
import app.decorations.SpacingDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import app.expandable.ExpandableTextModule
import flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.quests2.QuestActionAdapterModule
import app.quests2.QuestCoverAdapterModule
import app.quests2.QuestEmptyAdapterModule
import app.quests2.QuestHeaderAdapterModule
import app.quests2.QuestLockedAdapterModule
import app.quests2.QuestProgressModule
import app.quests2.QuestStageModule
import resources.AttendeeValue
import resources.QuestIcons

class QuestView
/**
 * lifecycle and lifecycleScope used below come from the FlowLifecycleOwner delegate, so every
 * collection started here follows that delegate's lifecycle and not an Activity's.
 */
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs),
    ViewLifecycleListener,
    LifecycleOwner by FlowLifecycleOwner(), ViewModelStoreOwner by FlowViewModelStoreOwner() {

    // Items shown by the list; both item decorations read it, and each Loaded state replaces its
    // whole contents.
    private val adapter = DiffDataSource<ModularItem>()
    private val binding = QuestBinding.inflate(LayoutInflater.from(context), this)
    // The overlay views that state handling switches between; binding.list is not in this group.
    private val views = listOf(
        binding.progress.root, binding.error.root, binding.unauthorized.root, binding.restricted
    )

    // Reading this before setViewModel throws; onViewAdded only touches it once refreshRequested
    // is true, and that flag is set only by the retry listener installed in setViewModel.
    private lateinit var viewModel: QuestStore
    // One-shot flag: set by onRetryClick, cleared in onViewAdded right before the store is reset,
    // so each retry causes at most one reset.
    private var refreshRequested = false

    override fun onViewAppeared() {
        super.onViewAppeared()
    }

    override fun onViewAdded() {
        // A retry was started from the unauthorized state; reload once the view is added again.
        if (refreshRequested) {
            refreshRequested = false
            viewModel.reset()
        }
    }

    override fun onViewWillDisappear() {
        super.onViewWillDisappear()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

    override fun onViewDisappeared() {
        super.onViewDisappeared()
    }

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        binding.unauthorized.message.setText(AttendeeValue.unauthorizedMessage)

        binding.list.layoutManager = createLinearLayoutManager(context)
        binding.list.addItemDecoration(SpacingDecoration(adapter))
        binding.list.addItemDecoration(DividerDecoration(context, adapter))
        // The action and stage modules call suspend store methods through lifecycleScope.launch,
        // so those calls are cancelled along with the view's lifecycle.
        binding.list.adapter = buildAdapter(
            adapter,
            *arrayOf(
                QuestCoverAdapterModule(),
                QuestActionAdapterModule { _, _ ->
                    lifecycleScope.launch { viewModel.load(context) }
                },
                ExpandableTextModule(),
                QuestProgressModule(),
                QuestLockedAdapterModule(),
                QuestStageModule { item, _ ->
                    lifecycleScope.launch { viewModel.attach(context, item) }
                },
                QuestEmptyAdapterModule(),
                QuestHeaderAdapterModule()
            ),
        )
    }

    fun setViewModel(viewModel: QuestStore) {
        this.viewModel = viewModel

        // Initial title only; a Loaded state later replaces it with the loaded quest's title.
        binding.toolbar.title = viewModel.config.title
        // As a when expression this must cover every QuestSource value, so adding a source will
        // not compile until it gets an icon here.
        binding.toolbar.setNavigationIcon(
            when (viewModel.config.source) {
                QuestSource.COURSES, QuestSource.NOTIFICATION -> QuestIcons.DEFAULT
                QuestSource.MENU -> QuestIcons.MENU
            },
        )

        binding.error.root.setOnRefreshListener { viewModel.reset() }
        binding.unauthorized.button.setOnClickListener { onRetryClick(viewModel, it) }

        // flowWithLifecycle without a state argument collects only while the lifecycle is at least
        // STARTED, so events arriving while stopped are not shown then.
        viewModel.observeConfig()
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is QuestEvent.DialogMessage -> {
                        val builder = MaterialDialogBuilder(context, 0)
                        builder.setTitle(it.title)
                        builder.setMessage(it.message)
                        val action = it.action
                        // With a null action the button is still added, with no listener of its
                        // own, so tapping it only closes the dialog.
                        if (action != null) {
                            builder.setPositiveButton(it.button) { _, _ ->
                                action()
                            }
                        } else {
                            builder.setPositiveButton(it.button, null)
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }

                    is QuestEvent.QuestCompleted -> {
                        // The store config id is passed as the key's duration field, alongside the
                        // event's name, title and text.
                        Flow.get(context).set(
                            QuestCompleteKey(
                                duration = viewModel.config.id,
                                questName = it.questName,
                                title = it.title,
                                text = it.text,
                            ),
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Each state selects one overlay view (restricted, progress, unauthorized or
                // error); Failed binds the throwable to the error view before showing it.
                when (it) {
                    is QuestState.Idle -> views.showOnly(binding.restricted)
                    is QuestState.Loading -> views.showOnly(binding.progress.root)
                    is QuestState.Empty -> views.showOnly(binding.unauthorized.root)
                    is QuestState.Failed -> {
                        binding.error.root.bindError(it.throwable)
                        views.showOnly(binding.error.root)
                    }

                    is QuestState.Loaded -> {
                        // Loaded hides every overlay so only the list and toolbar remain.
                        views.hideAll()
                        binding.toolbar.title = it.title
                        adapter.replaceItems(it.items)
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Emitted values are discarded; the flow is collected only while RESUMED, so any upstream
        // work runs just in that window.
        viewModel.observeIds()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .launchIn(lifecycleScope)
    }

    private fun onRetryClick(viewModel: QuestStore, view: View) {
        // The flag is set before launching, so when the view is added again onViewAdded resets the
        // store once.
        refreshRequested = true
        lifecycleScope.launch { viewModel.launch(context) }
    }
}
