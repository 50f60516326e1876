/*
 * Hosts a catalog search screen: a text input, a result list, a progress indicator and an
 * empty-state label, laid out from SearchListBinding. The view acts as its own LifecycleOwner and
 * ViewModelStoreOwner by delegating to Flow-based owners, so coroutines launched in lifecycleScope
 * follow the view's own lifecycle callbacks. Data flows in one loop: typed queries go to
 * CatalogSearchViewModel, which emits CatalogSearchState for rendering and CatalogSearchEvent for
 * dialogs. Item clicks from each adapter module call back into the same view model. setViewModel
 * must be called before any list item is clicked, because the click handlers read the lateinit
 * viewModel.
 */
package com.syrefen.catalogs.search

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.catalog.IconAdapterModule
import app.catalog.R
import app.catalog.SearchResultAdapter
import app.catalog.TextAdapterModule
import activity.findActivity
import app.ui.binding3.SearchListBinding
import app.ui.decoration.ListItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import com.syrefen.catalogs.data.LinkViewMode
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CatalogSearchView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ViewLifecycleListener, LifecycleOwner, ViewModelStoreOwner {

    private val binding = SearchListBinding.inflate(LayoutInflater.from(context), this)
    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()
    /**
     * Single data source shared by the adapter and the item decoration, so both see the same item
     * list after each setItems call.
     */
    private val adapter = ListDataSource<ModularItem>()
    private lateinit var viewModel: CatalogSearchViewModel

    init {
        // Top inset pads the whole view, bottom inset pads the list and the progress indicator
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val bottomInset = insets
                .getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime())

            setPadding(paddingLeft, bottomInset.top, paddingRight, paddingBottom)
            binding.list.setPadding(
                binding.list.paddingLeft,
                binding.list.paddingTop,
                binding.list.paddingRight,
                bottomInset.bottom
            )
            binding.progress.setPadding(
                binding.progress.paddingLeft,
                binding.progress.paddingTop,
                binding.progress.paddingRight,
                bottomInset.bottom
            )

            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

        binding.input.run {
            hint = context.getString(R.string.common_search)
            // Back presses in the input are forwarded to the hosting activity, so leaving the
            // search behaves like a system back.
            doOnBackPressed { context.findActivity().onBackPressed() }
        }

        binding.list.run {
            layoutManager = createLinearLayoutManager(context)
            addItemDecoration(ListItemDecoration(context, this@CatalogSearchView.adapter))
            // Each module renders one item type and routes its click to a view model method,
            // passing this view's context for navigation.
            adapter = buildAdapter(
                this@CatalogSearchView.adapter,
                TextAdapterModule.CatalogModule { item, _ ->
                    viewModel.openCatalog(context, item.id, item.name)
                },
                TextAdapterModule.TextModule { item, _ ->
                    viewModel.openCatalog(context, item.catalogId, item.name)
                },
                IconAdapterModule.LinkModule { item, _ ->
                    viewModel.onLinkClicked(
                        context,
                        item.url,
                        item.name,
                        if (item.openInWebController) {
                            // The item's openInWebController flag picks the mode: true opens in
                            // the web controller, false in a web view.
                            LinkViewMode.WEB_CONTROLLER
                        } else {
                            LinkViewMode.WEB_VIEW
                        }
                    )
                },
                IconAdapterModule.YoutubeLinkModule { item, _ ->
                    viewModel.onLinkClicked(
                        context,
                        item.url,
                        item.name,
                        if (item.openInWebController) {
                            LinkViewMode.WEB_CONTROLLER
                        } else {
                            LinkViewMode.WEB_VIEW
                        }
                    )
                },
                IconAdapterModule.FileModule { item, _ ->
                    viewModel.onFileClicked(context, item.url)
                },
                IconAdapterModule.PollModule { item, _ ->
                    viewModel.onPollClicked(context, item.pollId)
                },
                IconAdapterModule.MediaModule { item, _ ->
                    viewModel.onMediaClicked(context, item)
                },
                SearchResultAdapter { item, _ ->
                    viewModel.onAttendeeClicked(context, item.id)
                }
            )
        }
    }

    /**
     * Delegating to FlowLifecycleOwner means lifecycleScope and flowWithLifecycle below are bound
     * to this view's lifecycle rather than the activity's.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    override fun onViewAppeared() {
        // Focuses the query field and raises the keyboard as soon as the view is shown.
        binding.input.focusAndShowKeyboard()
    }

    override fun onViewWillDisappear() {
        // On API 30 and above the window insets controller hides the IME; older versions fall back
        // to InputMethodManager using this view's window token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun restoreHierarchyState(container: SparseArray<Parcelable>) {
        super.restoreHierarchyState(container)
        // Clearing runs after super so that any restored query text is discarded rather than
        // overwriting the cleared field.
        binding.input.clearText()
    }

    /**
     * Each call launches three new collectors in lifecycleScope without cancelling earlier ones,
     * so it is meant to be called once per view.
     */
    fun setViewModel(viewModel: CatalogSearchViewModel) {
        this.viewModel = viewModel

        binding.input.input
            .onEach { viewModel.onQueryChanged(it) }
            .launchIn(lifecycleScope)

        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { event ->
                when (event) {
                    is CatalogSearchEvent.AlertDialogEvent -> {
                        // Passing 0 as the theme override leaves the dialog theme to the context's
                        // theme.
                        MaterialDialogBuilder(context, 0)
                            .apply {
                                setTitle(event.title)
                                setMessage(event.message)
                                if (event.action != null) {
                                    setPositiveButton(event.button) { _, _ ->
                                        event.action()
                                    }
                                } else {
                                    // Without an action the positive button only dismisses the
                                    // dialog.
                                    setPositiveButton(event.button, null)
                                }
                                create().show()
                            }
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                binding.progress.isVisible = state.progress
                // The list is disabled while loading so items cannot be clicked mid-search.
                binding.list.isEnabled = !state.progress

                // A null item list shows the no_results text; any non-null list, including an
                // empty one, selects the results text.
                binding.empty.setText(
                    if (state.items == null) R.string.no_results else R.string.results,
                )
                // The label is visible for both null and empty lists and hidden once at least one
                // item exists.
                binding.empty.isVisible = state.items.isNullOrEmpty()

                // Null is mapped to an empty list so previous results are cleared rather than left
                // on screen.
                adapter.setItems(state.items ?: emptyList())
            }
            .launchIn(lifecycleScope)
    }
}
