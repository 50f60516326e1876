/*
 * Shows a list of courses and switches between content, empty, progress, error and login screens
 * as the model's state changes. The view is its own lifecycle and view-model store owner, backed
 * by two holder objects, so it can run coroutines in lifecycleScope. The constructor wires the
 * list and the buttons to a model that only exists after setViewModel is called. From then on,
 * each state the model emits shows exactly one screen group.
 */
package com.syrefen.courses

import com.clean.country.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrefen.courses.module.CourseSectionModule
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.recyclerview.applyDefaults
import com.syrefen.ui.view.bindError
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.showOnly
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.CoursesViewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CoursesView : ConstraintLayout, LifecycleOwner, ViewModelStoreOwner {

    /**
     * The view passes its lifecycle and view-model store through to these holders, which lets it
     * act as the owner for lifecycleScope and flowWithLifecycle.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    private val binding = CoursesViewBinding.inflate(LayoutInflater.from(context), this)

    // Content, empty, progress, error and login views; only one of them is shown at a time
    private val groups = listOf(
        binding.refreshLayout,
        binding.empty.root,
        binding.progress.root,
        binding.error.root,
        binding.unauthorized.root
    )
    private val adapter = DiffDataSource<ModularItem>()
    /**
     * Only setViewModel sets this, and every listener wired in the constructor reads it, so a tap
     * or swipe before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CoursesModel

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        fitsSystemWindows = true

        binding.empty.refreshText.setText(R.string.courses_empty)
        binding.empty.refreshText.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_courses_empty, 0, 0
        )
        binding.empty.refreshButton.setOnClickListener {
            viewModel.reload()
        }
        binding.recycler.layoutManager = createLinearLayoutManager(context)

        // Tapping a course row opens it through the model using the course id and name; the
        // module's second callback argument is ignored.
        binding.recycler.adapter = buildAdapter(adapter,
            CourseSectionModule { course, _ ->
                viewModel.openQuest(context, course.id, course.name)
            }
        )

        binding.recycler.applyDefaults()
        // Lets RecyclerView skip a full relayout when replaceItems changes the items, because list
        // contents do not change the view's own size.
        binding.recycler.setHasFixedSize(true)

        binding.refreshLayout.setColorSchemeResources(R.color.refresh_progress)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.unauthorized.loginText.setText(R.string.courses_unauthorized)
        binding.unauthorized.loginButton.setOnClickListener {
            // The authorize call is launched in lifecycleScope, so it is cancelled if the
            // lifecycle is destroyed before it finishes.
            lifecycleScope.launch {
                viewModel.onAuthorizeClicked(context)
            }
        }

        binding.error.root.setOnRefreshListener {
            viewModel.reload()
        }
    }

    internal fun setViewModel(viewModel: CoursesModel) {
        this.viewModel = viewModel
        binding.toolbar.title = viewModel.title
        // flowWithLifecycle collects only while the lifecycle is at least STARTED. States emitted
        // while stopped are not drawn until the lifecycle is started again.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is CoursesState.Loaded -> {
                        groups.showOnly(binding.refreshLayout)
                        adapter.replaceItems(it.items)
                        // Follows the model's refreshing flag, so the swipe spinner stops once a
                        // Loaded state arrives with refreshing false.
                        binding.refreshLayout.isRefreshing = it.refreshing
                    }

                    is CoursesState.Failed -> {
                        groups.showOnly(binding.error.root)
                        binding.error.root.bindError(it.throwable)
                    }

                    CoursesState.Idle -> {
                        groups.showOnly(binding.progress.root)
                    }

                    CoursesState.Empty -> {
                        groups.showOnly(binding.empty.root)
                    }

                    CoursesState.AuthRequired -> {
                        groups.showOnly(binding.unauthorized.root)
                    }
                }
            }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            // onResume runs each time the lifecycle reaches RESUMED. The block is cancelled when
            // the lifecycle drops below that state and starts again on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.onResume()
            }
        }
    }
}
