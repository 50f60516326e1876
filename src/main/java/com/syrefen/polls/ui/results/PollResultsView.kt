/*
 * Shows a poll's results and switches among list, empty, progress and error panels as the view
 * model's state changes. The view serves as its own lifecycle owner and view model store owner by
 * delegating to flow-backed owners, and state collection runs in that lifecycle's scope.
 * setViewModel must run before any back press, appearance or retry, because each of these reads
 * the lateinit viewModel. Clicks in every adapter module open a URL through the injected
 * navigator.
 */
package com.syrefen.polls.ui.results

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import bindings.PollResultsBinding
import com.syrefen.UrlNavigator
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.open
import com.syrefen.polls.ui.results.module.QuestionGroupModule
import com.syrefen.polls.ui.results.module.QuestionResultModule
import com.syrefen.polls.ui.results.module.RatingQuestionModule
import com.syrefen.ui.view.bindError
import com.syrefen.view.showOnly
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.ColorResources

internal class PollResultsView(
    context: Context,
    set: AttributeSet? = null
) : ConstraintLayout(context, set),
	ViewLifecycleListener, BackPressHandler, LifecycleOwner, ViewModelStoreOwner, KoinComponent {

	private lateinit var viewModel: PollResultsModel

	private val lifecycleOwner = FlowLifecycleOwner()
	private val viewModelStoreOwner = FlowViewModelStoreOwner()
	private val binding = PollResultsBinding.inflate(LayoutInflater.from(context), this)
	private val dataSource = DiffDataSource<ModularItem>()
	private val imageViewer by inject<UrlNavigator>()
	/**
	 * These are the panels passed to showOnly, and each state branch picks exactly one of them.
	 */
	private val stateViews: List<ViewGroup> = listOf(binding.list, binding.empty, binding.progress, binding.error)

	init {
		fitsSystemWindows = true

		with(binding) {

			toolbar.setNavigationOnClickListener { onBackPressed() }

			// The question and rating modules share the result color and get 14dp and 12dp values
			// converted with system display metrics. All three modules send their click argument
			// to imageViewer.
			list.adapter = buildAdapter(
				dataSource, QuestionResultModule(
					ColorResources.resultColor,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt(),
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
					{ imageViewer.open(context, it) }
				),
				RatingQuestionModule(
					ColorResources.resultColor,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt(),
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
					{ imageViewer.open(context, it) }
				),
				QuestionGroupModule { imageViewer.open(context, it) }
			)
			list.addItemDecoration(ItemSpacingDecoration())

			// Retry from the error layout restarts loading. viewModel must be set by then, or the
			// lateinit access throws.
			errorLayout.root.setOnRefreshListener { viewModel.reloadPoll() }
		}
	}

	override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

	override val viewModelStore: ViewModelStore get() = viewModelStoreOwner.viewModelStore

	override fun onBackPressed(): Boolean {

		viewModel.goBack(context)

		// Always reports the press as handled, so leaving the screen is entirely up to the view
		// model's goBack.
		return true
	}

	override fun onViewAppeared() = viewModel.onViewAppeared()

	/**
	 * Binds the title from params and starts collecting state. Each call launches another
	 * collector in lifecycleScope.
	 */
	internal fun setViewModel(viewModel: PollResultsModel) {

		this.viewModel = viewModel

		binding.toolbar.title = viewModel.params.name

		viewModel.state
			.onEach {
				when (it) {

					PollResultsState.Loading -> stateViews.showOnly(binding.progress)

					is PollResultsState.Loaded -> {
						// A loaded result with no items shows the empty panel instead of the list.
						// The items still go to the data source either way.
						stateViews.showOnly(
							if (it.items.isNotEmpty()) binding.list
							else binding.empty
						)
						dataSource.replaceItems(it.items)
					}

					is PollResultsState.Error -> {
						// The error content is bound before its panel is made visible.
						binding.errorLayout.root.bindError(it.throwable)
						stateViews.showOnly(binding.error)
					}
				}

			}.launchIn(lifecycleScope)
	}
}
