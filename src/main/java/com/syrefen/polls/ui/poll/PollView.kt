/*
 * Renders a poll screen as a view that hosts its own lifecycle and view-model store, so
 * setViewModel can collect the view model's state and event flows in lifecycleScope only while
 * that lifecycle is active. Each state emission hands one content area to showOnly and fills it.
 * The Questions state feeds its items through a diffing data source into a RecyclerView built from
 * option modules. Events open result snackbars or dialogs, while clicks, adapter callbacks and
 * back presses go to the view model; reloadPending links the login button to one retry on the next
 * onViewAdded.
 */
package com.syrefen.polls.ui.poll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import bindings.PollBinding
import com.syrefen.UrlNavigator
import com.syrefen.ViewMode
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.polls.ui.common.PollQuestionResultSnackbar
import com.syrefen.polls.ui.common.PollResultAdapterModule
import com.syrefen.ui.view.bindError
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showOnly
import com.syrefen.view.showSpinner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.ModularItem
import app.polls.options.CheckableOptionAdapter
import app.polls.options.CheckboxItemModule
import app.polls.options.FullscreenItemModule
import app.polls.options.ImageItemModule
import app.polls.options.ImageOptionAdapter
import app.polls.options.RatingItemModule
import app.polls.options.TextInputAdapter
import app.polls.options.TextOptionAdapter
import app.polls.options.TitleAdapter
import resources.Drawables
import resources.Strings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * setViewModel must run before any click, refresh or back press reaches this view, because every
 * handler reads the lateinit viewModel and would throw UninitializedPropertyAccessException if it
 * were unset.
 */
class PollView(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs),
        ViewLifecycleListener,
        BackPressHandler,
        KoinComponent,
        LifecycleOwner,
        ViewModelStoreOwner {

    private lateinit var viewModel: PollViewModel

    /**
     * Backs the lifecycle property, so lifecycleScope and flowWithLifecycle in setViewModel follow
     * this object's lifecycle rather than a host's.
     */
    private val registry = FlowLifecycleOwner()

    /**
     * Backs viewModelStore, so view models can be scoped to this view instead of an activity.
     */
    private val store = FlowViewModelStoreOwner()

    /**
     * Must stay declared above groups and adapter use, because property initializers run in order
     * and groups reads binding.
     */
    private val binding = PollBinding.inflate(LayoutInflater.from(context), this)

    private val imageViewer: UrlNavigator by inject()

    /**
     * Every content area a state can switch to; each state branch passes one member to showOnly,
     * so a new area has to be listed here as well.
     */
    private val groups = listOf<ViewGroup>(
            binding.progress.root,
            binding.error.root,
            binding.unauthorized.root,
            binding.completion.root,
            binding.screenView,
            binding.empty,
            binding.pending
    )

    /**
     * Shared by the RecyclerView adapter and PollItemDecoration; each Questions emission replaces
     * its items.
     */
    private val adapter = DiffDataSource<ModularItem>()

    /**
     * Set when the login button is tapped and consumed by onViewAdded, which then triggers a
     * single retry.
     */
    private var reloadPending = false

    /**
     * Last result snackbar shown, kept so the Complete state and onViewWillDisappear can dismiss
     * it.
     */
    private var snackbar: PollQuestionResultSnackbar? = null

    override val lifecycle: Lifecycle
        get() = registry.lifecycle

    override val viewModelStore: ViewModelStore
        get() = store.viewModelStore

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        binding.toolbar.setNavigationOnClickListener {
            onNavigationClicked()
        }

        binding.unauthorized.message.setText(Strings.unauthorizedMessage)
        binding.unauthorized.loginButton.setOnClickListener { onRetakeClicked(context) }

        // Pull-to-refresh on the error screen restarts loading through onStart.
        binding.error.root.setOnRefreshListener { viewModel.onStart() }

        binding.completion.retake.setOnClickListener { onResultsClicked(context) }
        binding.completion.results.setOnClickListener { onDetailsClicked(context) }
        binding.completion.next.setOnClickListener { onNextClicked(context) }

        with(binding.recycler) {
            setHasFixedSize(true)

            // this@PollView qualifies adapter because inside with(binding.recycler) the bare name
            // means the RecyclerView's own adapter.
            addItemDecoration(PollItemDecoration(this@PollView.adapter))

            layoutManager = createLinearLayoutManager(context)

            // Routes each module's callbacks: text answers, ratings and checked options go to the
            // view model, while image taps open the image through imageViewer.
            adapter = buildAdapter(this@PollView.adapter,
                    ImageItemModule({ item, _ -> imageViewer.open(context, item.image) }),
                    TitleAdapter(),
                    TextInputAdapter { option, text ->
                        viewModel.selectAnswer(option, text)
                    },
                    RatingItemModule { option, rating ->
                        viewModel.selectOption(option, rating)
                    },
                    CheckboxItemModule { option, _ ->
                        viewModel.onOptionChanged(option)
                    },
                    CheckableOptionAdapter(
                            { option, _ -> viewModel.onOptionChanged(option) },
                            { option -> imageViewer.open(context, option.image) }
                    ),
                    FullscreenItemModule(
                            { option, _ -> viewModel.onOptionChanged(option) },
                            { option -> imageViewer.open(context, option.image) }
                    ),
                    ImageOptionAdapter { option, _ ->
                        imageViewer.open(context, option.image)
                    },
                    TextOptionAdapter(),
                    PollResultAdapterModule()
            )
        }
    }

    /**
     * Handles the Back button pressing.
     */
    override fun onBackPressed(): Boolean {
        // The keyboard is closed before navigating; API 30 and later use the window insets
        // controller, older versions fall back to InputMethodManager with this view's window
        // token.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(this.context, InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(windowToken, 0)
        }

        viewModel.openAbout(context)

        // Returns true on every call, so the back press is always reported as handled here.
        return true
    }

    override fun onViewAdded() {
        // The flag is cleared before retrying, so one login tap gives one retry: tap login,
        // return, onViewAdded runs onRetry; a later onViewAdded without another tap does nothing.
        if (reloadPending) {
            reloadPending = false

            viewModel.onRetry()
        }
    }

    override fun onViewWillDisappear() {
        super.onViewWillDisappear()

        // Result snackbars are shown with LENGTH_INDEFINITE, so they are dismissed here rather
        // than left to time out.
        snackbar?.dismiss()
    }

    fun setViewModel(viewModel: PollViewModel) {
        this.viewModel = viewModel

        binding.toolbar.title = viewModel.overlay.title

        // The when is exhaustive over ViewMode, so a new mode needs its own navigation icon here.
        binding.toolbar.setNavigationIcon(
            when (viewModel.overlay.viewMode) {
                ViewMode.DEFAULT -> Drawables.navigationDefault
                ViewMode.MENU -> Drawables.navigationMenu
                ViewMode.MODAL -> Drawables.navigationModal
            }
        )

        // flowWithLifecycle stops collecting while the lifecycle is below STARTED and restarts on
        // return, and launchIn ties the job to lifecycleScope so it ends when that lifecycle is
        // destroyed.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is Poll.State.Loading -> {
                        groups showOnly binding.progress.root
                    }
                    is Poll.State.Error -> {
                        binding.error.root.bindError(state.throwable)

                        groups showOnly binding.error.root
                    }
                    is Poll.State.Complete -> {
                        // An open result snackbar is dismissed before switching to the completion
                        // area.
                        snackbar?.dismiss()

                        groups showOnly binding.completion.root

                        binding.toolbar.title = state.screenTitle

                        binding.completion.title.text = state.title

                        // Each optional text hides its view when null or empty, e.g. a score of ""
                        // hides the whole score view, not only scoreValue.
                        binding.completion.title.isVisible = !state.title.isNullOrEmpty()

                        binding.completion.summary.text = state.subtitle

                        binding.completion.summary.isVisible = !state.subtitle.isNullOrEmpty()

                        binding.completion.scoreValue.text = state.score

                        binding.completion.score.isVisible = !state.score.isNullOrEmpty()

                        binding.completion.icon.setImageResource(state.icon)

                        // An icon of 0 means none; setImageResource(0) clears the image and the
                        // view is hidden.
                        binding.completion.icon.isVisible = state.icon != 0

                        binding.completion.retake.isVisible = state.showRetakeButton

                        binding.completion.results.isVisible = state.showResultsButton

                        binding.completion.next.isVisible = state.showContinueButton

                        // While continuing is in progress, next shows a spinner and retake and
                        // results are disabled so no second action starts; otherwise all three
                        // become usable again.
                        if (state.showContinueProgress) {
                            binding.completion.next.showSpinner()

                            binding.completion.retake.isEnabled = false
                            binding.completion.results.isEnabled = false
                        } else {
                            binding.completion.next.setIconResourceAndEnabled()

                            binding.completion.retake.isEnabled = true
                            binding.completion.results.isEnabled = true
                        }

                        // Reported on every Complete emission, not once per visit.
                        viewModel.openQuestionById("Polls: Final screen")
                    }
                    is Poll.State.Questions -> {
                        groups showOnly binding.screenView

                        binding.toolbar.title = state.title

                        // The listener is replaced on each emission to match the current button
                        // type; every variant closes the keyboard before calling its view model
                        // action.
                        binding.continueButton.setText(state.button.textRes)

                        when (state.button) {
                            is Poll.State.Questions.QuestionButton.Next -> {
                                binding.continueButton.setOnClickListener {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                        windowInsetsController?.hide(WindowInsets.Type.ime())
                                    } else {
                                        ContextCompat.getSystemService(this.context, InputMethodManager::class.java)
                                            ?.hideSoftInputFromWindow(windowToken, 0)
                                    }

                                    viewModel.openRetake(context)
                                }
                            }
                            is Poll.State.Questions.QuestionButton.Submit -> {
                                binding.continueButton.setOnClickListener {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                        windowInsetsController?.hide(WindowInsets.Type.ime())
                                    } else {
                                        ContextCompat.getSystemService(this.context, InputMethodManager::class.java)
                                            ?.hideSoftInputFromWindow(windowToken, 0)
                                    }

                                    viewModel.openContinue(context)
                                }
                            }
                            is Poll.State.Questions.QuestionButton.Finish -> {
                                binding.continueButton.setOnClickListener {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                        windowInsetsController?.hide(WindowInsets.Type.ime())
                                    } else {
                                        ContextCompat.getSystemService(this.context, InputMethodManager::class.java)
                                            ?.hideSoftInputFromWindow(windowToken, 0)
                                    }

                                    viewModel.openEvent(context)
                                }
                            }
                        }

                        // A spinner takes priority over the button's own flag; without progress
                        // the button is enabled only if state.button.isEnabled is true.
                        if (state.progress) {
                            binding.continueButton.showSpinner()
                        } else {
                            binding.continueButton.setIconResourceAndEnabled(
                                enable = state.button.isEnabled
                            )
                        }

                        // Replaces the whole item list in the diffing source, which also drives
                        // PollItemDecoration.
                        adapter.replaceItems(state.items)

                        viewModel.openQuestionById("Polls: Poll screen")
                    }
                    is Poll.State.Idle -> {
                        groups showOnly binding.unauthorized.root
                    }
                    is Poll.State.Finished -> {
                        groups showOnly binding.empty

                        viewModel.openQuestionById("Polls: Poll empty")
                    }
                    is Poll.State.Pending -> {
                        groups showOnly binding.pending

                        binding.pending.title.setText(state.title)

                        binding.pending.show()

                        viewModel.openQuestionById("Polls: Poll not available")
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is PollEvent.ShowResult -> {
                        // Shown with no timeout and anchored above the continue button, then
                        // stored so it can be dismissed later.
                        val snackbar = PollQuestionResultSnackbar.Factory
                            .create(binding.contentView, it.result, BaseTransientBottomBar.LENGTH_INDEFINITE)
                            .setAnchorView(binding.continueButton)

                        snackbar.show()

                        this.snackbar = snackbar
                    }
                    is PollEvent.ShowDialog -> {
                        val dialog = MaterialAlertDialogBuilder(context, 0)
                            .setTitle(it.title)
                            .setMessage(it.message)
                            .apply {
                                val action = it.action
                                // Without an action the positive button gets no listener and only
                                // closes the dialog.
                                if (action != null) {
                                    setPositiveButton(it.button) { _, _ -> action() }
                                } else {
                                    setPositiveButton(it.button, null)
                                }
                            }
                            .create()

                        dialog.show()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun onNavigationClicked() {
        // Toolbar navigation behaves exactly like the back button, including closing the keyboard
        // and returning true.
        onBackPressed()
    }

    private fun onRetakeClicked(context: Context) {
        // Set before navigating away so that onViewAdded retries the poll when this view comes
        // back.
        reloadPending = true
        viewModel.openProfile(context)
    }

    private fun onResultsClicked(context: Context) {
        viewModel.openSettings(context)
    }

    private fun onDetailsClicked(context: Context) {
        viewModel.openResults(context)
    }

    private fun onNextClicked(context: Context) {
        viewModel.openShare(context)
    }
}
