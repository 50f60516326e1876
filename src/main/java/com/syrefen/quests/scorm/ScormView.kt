/*
 * Hosts the screen for one SCORM quest stage and acts as its own lifecycle and view-model owner,
 * driven by a ScormViewModel handed in through setViewModel. The constructor inflates the layout
 * and routes every click to a view-model call. setViewModel fills the titles from the quest data
 * and starts collecting the model's events and state on this view's lifecycle. Each state picks
 * the progress, error, completed or launch layout, then sets button spinners and enablement for
 * the running operation.
 */
package com.syrefen.quests.scorm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.ui.view.bindError
import com.syrefen.view.hideAll
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showOnly
import com.syrefen.view.showSpinner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import w5.ScormBinding

class ScormView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), LifecycleOwner, ViewModelStoreOwner, BackPressHandler {

    /**
     * Set only by setViewModel, so that call must come before any click or back press, or reading
     * this throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ScormViewModel
    /**
     * Lifecycle and view-model store come from these owners rather than from the hosting screen,
     * so lifecycleScope and repeatOnLifecycle below follow this view's own lifecycle.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    private val binding: ScormBinding
    private val views: List<View>

    init {
        val inflater = LayoutInflater.from(getContext())
        binding = ScormBinding.inflate(inflater, this)

        // These are the views that showOnly and hideAll switch between; the toolbar and title are
        // left out, so state changes never touch them.
        views = listOf(
            binding.progress.root,
            binding.error.root,
            binding.launchView,
            binding.completedView,
            binding.launchButton,
            binding.viewButton,
            binding.continueButton,
        )

        fitsSystemWindows = true
        orientation = VERTICAL

        // Starts in the progress layout until the first state arrives.
        views.showOnly(binding.progress.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.launchButton.setOnClickListener {
            viewModel.launchScorm(context)
        }

        binding.viewButton.setOnClickListener {
            viewModel.viewScorm(context)
        }

        binding.continueButton.setOnClickListener {
            viewModel.onContinueButtonClicked(context)
        }

        binding.error.root.setOnRefreshListener {
            viewModel.reloadStage()
        }
    }

    /**
     * Always reports the back press as handled and leaves what happens next to the view model.
     */
    override fun onBackPressed() =
        true.also { viewModel.onBackButtonClicked(context) }

    fun setViewModel(viewModel: ScormViewModel) {
        this.viewModel = viewModel

        val params = viewModel.params.quest
        val data = params.data

        binding.toolbar.title = data.stageName
        binding.title.text = data.stageName

        // With no final message the completed texts keep what the layout defines; a null or empty
        // title or text hides just that line.
        data.stageFinalMessage?.let { message ->
            binding.completedViewTitle.text = message.title
            binding.completedViewTitle.isVisible = !message.title.isNullOrEmpty()
            binding.completedViewSubtitle.text = message.text
            binding.completedViewSubtitle.isVisible = !message.text.isNullOrEmpty()
        }

        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { event ->
                when (event) {
                    is ScormEvent.Dialog -> {
                        // A new dialog is built for every Dialog event; other event types are
                        // ignored here.
                        val alertBuilder = MaterialAlertDialogBuilder(context, 0)
                        alertBuilder.setTitle(event.title)
                        alertBuilder.setMessage(event.message)
                        // With a callback the positive button runs it; without one the button only
                        // dismisses the dialog, as AlertDialog buttons do by default.
                        if (event.callback != null) {
                            val listener = DialogActionListener(event.callback)
                            alertBuilder.setPositiveButton(event.button, listener)
                        } else {
                            alertBuilder.setPositiveButton(event.button, null)
                        }
                        val dialog = alertBuilder.create()
                        dialog.show()
                    }

                    else -> {}
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                val error = state.error

                // Branch order sets priority: progress beats an error, and an error beats stage
                // results, so progress true with a non-null error shows only the spinner. The last
                // branch is reached only when stageCompleted is false, so it acts as the fallback.
                when {
                    state.progress -> {
                        views.showOnly(binding.progress.root)
                    }

                    error != null -> {
                        views.showOnly(binding.error.root)
                        binding.error.root.bindError(error)
                    }

                    state.stageCompleted -> {
                        views.hideAll()
                        binding.completedView.isVisible = true
                        binding.viewButton.isVisible = true
                        // Continue stays hidden once the whole quest is completed, leaving only
                        // the view button.
                        binding.continueButton.isVisible = !state.questCompleted
                    }

                    !state.stageCompleted -> {
                        views.hideAll()
                        binding.launchView.isVisible = true
                        binding.launchButton.isVisible = true
                    }
                }

                // A running operation puts a spinner on its own button, resets the other two and
                // then disables them; resetting first lets the disable win. Example: VIEW gives a
                // spinner on view with launch and continue disabled, while null re-enables all
                // three.
                when (state.currentOperation) {
                    null -> {
                        binding.launchButton.setIconResourceAndEnabled()
                        binding.viewButton.setIconResourceAndEnabled()
                        binding.continueButton.setIconResourceAndEnabled()
                    }

                    ScormOperation.LAUNCH -> {
                        binding.launchButton.showSpinner()
                        binding.viewButton.setIconResourceAndEnabled()
                        binding.continueButton.setIconResourceAndEnabled()
                        binding.viewButton.isEnabled = false
                        binding.continueButton.isEnabled = false
                    }

                    ScormOperation.VIEW -> {
                        binding.launchButton.setIconResourceAndEnabled()
                        binding.viewButton.showSpinner()
                        binding.continueButton.setIconResourceAndEnabled()
                        binding.launchButton.isEnabled = false
                        binding.continueButton.isEnabled = false
                    }

                    ScormOperation.CONTINUE -> {
                        binding.launchButton.setIconResourceAndEnabled()
                        binding.viewButton.setIconResourceAndEnabled()
                        binding.continueButton.showSpinner()
                        binding.launchButton.isEnabled = false
                        binding.viewButton.isEnabled = false
                    }

                    else -> {}
                }
            }
            .launchIn(lifecycleScope)

        // Reload the state each time the view reaches STARTED
        lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and launched again on the
            // next start, so reloadState runs once per start.
            this@ScormView.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.reloadState()
            }
        }
    }
}
