/*
 * A LinearLayout that shows a catalog screen, with a toolbar, a list, an empty view, and progress
 * and error views, all driven by a CatalogViewModel. It acts as its own LifecycleOwner and
 * ViewModelStoreOwner by forwarding to owners from the flow package. List rows come from modules
 * passed to buildAdapter, and each row click is forwarded to a view-model call. setViewModel must
 * run before any click or back press. It turns effects into dialogs and state into view updates,
 * and it reloads state each time the lifecycle reaches STARTED.
 */
package com.syrefen.catalogs.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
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
import catalogs.R
import com.syrefen.ViewMode
import com.syrefen.catalogs.catalog.module.CatalogAction
import com.syrefen.catalogs.catalog.module.CatalogLink.YoutubeModule
import com.syrefen.catalogs.catalog.module.IconButtonModule
import com.syrefen.catalogs.catalog.module.ImageModule
import com.syrefen.catalogs.catalog.module.LinkModule
import com.syrefen.catalogs.catalog.module.MediaModule
import com.syrefen.catalogs.catalog.module.NamedModule
import com.syrefen.catalogs.catalog.module.PollModule
import com.syrefen.catalogs.catalog.module.ProfileModule
import com.syrefen.catalogs.catalog.module.RichImageModule
import com.syrefen.catalogs.catalog.module.SizedImageModule
import com.syrefen.catalogs.catalog.module.TextButtonModule
import com.syrefen.catalogs.catalog.module.TextImageModule
import com.syrefen.catalogs.catalog.module.TextImageLinkModule
import com.syrefen.catalogs.catalog.module.TextModule
import com.syrefen.catalogs.catalog.module.TextLinkModule
import com.syrefen.catalogs.catalog.module.ThumbnailModule
import com.syrefen.catalogs.data.LinkViewMode
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.ui.view.bindError
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import app.expandable.ExpandableTextModule
import app.expandable.TextModule as PlainTextModule
import databinding.CatalogBinding
import app.ui.binding3.DialogBinding
import app.ui.decoration.ListItemDecoration as CatalogItemDecoration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CatalogView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), BackPressHandler, LifecycleOwner, ViewModelStoreOwner {

    /**
     * A getter rather than a stored value, so it reads lifecycleOwner when it is called, even
     * though that field is declared further down.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    /**
     * These are the backing owners that the lifecycle and viewModelStore overrides above forward
     * to.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    /**
     * The binding is inflated with this view as parent while the view is being built, so its views
     * already exist when init runs.
     */
    private val binding = CatalogBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The same data source is given to the item decoration and to buildAdapter, so both work on
     * one item list.
     */
    private val adapter = DiffDataSource<ModularItem>()

    /**
     * This is lateinit, so a back press, a toolbar click or a row click before setViewModel throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CatalogViewModel

    /**
     * It always returns true, so the back press counts as handled and the view model decides what
     * happens.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackButtonClicked(context)
        return true
    }

    init {
        fitsSystemWindows = true
        orientation = VERTICAL
        binding.toolbar.setNavigationOnClickListener(::handleNavigationClick)
        binding.toolbar.setOnMenuItemClickListener(::handleMenuItemClick)
        binding.recycler.layoutManager = createLinearLayoutManager(context)
        // The decoration is built with the same data source that backs the adapter.
        binding.recycler.addItemDecoration(CatalogItemDecoration(context, adapter))
        // Each module renders one kind of item and maps its click to a view-model call.
        // ExpandableTextModule and PlainTextModule get no click callback.
        binding.recycler.adapter = buildAdapter(
            adapter,
            ThumbnailModule { item, _ ->
                viewModel.onImageClicked(context, item.url)
            },
            RichImageModule { item, _ ->
                item.image.url.orEmpty().ifEmpty { null }.let { link ->
                    if (link == null) {
                        viewModel.onImageClicked(context, item.image.image)
                    } else {
                        viewModel.onLinkClicked(context, link, mode = if (item.image.external) LinkViewMode.BROWSER else LinkViewMode.WEB_VIEW)
                    }
                }
            },
            TextModule { item, _ ->
                viewModel.openSubcatalog(context, item.id, item.name)
            },
            TextImageModule { item, _ ->
                viewModel.openSubcatalog(context, item.id, item.name)
            },
            ImageModule { item, _ ->
                viewModel.openSubcatalog(context, item.id, item.name)
            },
            TextLinkModule { item, _ ->
                viewModel.onLinkClicked(context, item.url, item.name, mode = if (item.openInWebController) LinkViewMode.WEB_CONTROLLER else LinkViewMode.WEB_VIEW)
            },
            TextImageLinkModule { item, _ ->
                viewModel.onLinkClicked(context, item.url, item.name, mode = if (item.openInWebController) LinkViewMode.WEB_CONTROLLER else LinkViewMode.WEB_VIEW)
            },
            SizedImageModule { item, _ ->
                viewModel.onLinkClicked(context, item.url, item.name, mode = if (item.openInWebController) LinkViewMode.WEB_CONTROLLER else LinkViewMode.WEB_VIEW)
            },
            YoutubeModule { item, _ ->
                viewModel.onLinkClicked(context, item.url, item.title, mode = if (item.openInWebController) LinkViewMode.WEB_CONTROLLER else LinkViewMode.WEB_VIEW)
            },
            LinkModule { item, _ ->
                viewModel.onFileClicked(context, item.url)
            },
            NamedModule { item, _ ->
                viewModel.onPollClicked(context, item.id, item.name)
            },
            ProfileModule { item, _ ->
                viewModel.onAttendeeClicked(context, item.attendeeId)
            },
            IconButtonModule { _, _ ->
                viewModel.onContinueButtonClicked(context)
            },
            TextButtonModule { _, _ ->
                viewModel.onCompletedButtonClicked(context)
            },
            PollModule { _, _ ->
                viewModel.onTakePollButtonClicked(context)
            },
            MediaModule { item, _ ->
                viewModel.onMediaClicked(context, item)
            },
            ExpandableTextModule(),
            PlainTextModule(),
        )
    }

    /**
     * Tapping the navigation icon runs the same path as a back press.
     */
    private fun handleNavigationClick(view: View) {
        onBackPressed()
    }

    private fun handleMenuItemClick(item: MenuItem): Boolean {
        // Only searchItem is handled here. Returning false for other items leaves them to the
        // toolbar's default handling.
        return when (item.itemId) {
            R.id.searchItem -> {
                viewModel.toggleSearch(context)
                true
            }

            else -> false
        }
    }

    // Replaces the action button shown in the empty view, if it changed.
    private fun setEmptyButton(button: CatalogAction?) {
        // The loop scans from the last child back to the first and keeps the first child whose tag
        // is a CatalogAction. That tag is how a button added by this method is found again.
        var emptyButton: View? = null

        run {
            var i = binding.emptyView.childCount - 1

            while (i >= 0) {
                val child = binding.emptyView.getChildAt(i)
                if (child.tag is CatalogAction) {
                    emptyButton = child
                    break
                }
                i--
            }
        }

        val tag = emptyButton?.tag

        // The check uses equals. If an equal action is already shown, nothing is rebuilt. A null
        // button removes the current one, and null with nothing shown does nothing.
        if (tag != button) {
            emptyButton?.let { binding.emptyView.removeView(it) }

            if (button != null) {
                // This when has no else branch, so a new CatalogAction subtype needs its own
                // branch here.
                val buttonView = when (button) {
                    is CatalogAction.PrimaryAction -> {
                        // The list module's view holder is reused to build the view outside the
                        // recycler. The module has no callback, so the click listener is set by
                        // hand below.
                        val module = TextButtonModule()
                        val viewHolder = module.createViewHolder(binding.emptyView)

                        module.bindItem(viewHolder, button)
                        viewHolder.itemView.apply { setOnClickListener(::onEmptyPrimaryClick) }
                    }

                    is CatalogAction.SecondaryAction -> {
                        val module = IconButtonModule()
                        val viewHolder = module.createViewHolder(binding.emptyView)

                        module.bindItem(viewHolder, button)
                        viewHolder.itemView.apply { setOnClickListener(::onEmptySecondaryClick) }
                    }

                    is CatalogAction.TakePoll -> {
                        val module = PollModule()
                        val viewHolder = module.createViewHolder(binding.emptyView)

                        module.bindItem(viewHolder, button)
                        viewHolder.itemView.apply { setOnClickListener(::onEmptyTertiaryClick) }
                    }
                }

                // The tag records the bound action so the next call can find the view and compare
                // it.
                buttonView.tag = button
                binding.emptyView.addView(buttonView)
            }
        }
    }

    /**
     * These handlers call the same view-model methods that the matching list-row modules call.
     */
    private fun onEmptyPrimaryClick(view: View) {
        viewModel.onCompletedButtonClicked(view.context)
    }

    private fun onEmptySecondaryClick(view: View) {
        viewModel.onContinueButtonClicked(view.context)
    }

    private fun onEmptyTertiaryClick(view: View) {
        viewModel.onTakePollButtonClicked(view.context)
    }

    fun setViewModel(viewModel: CatalogViewModel) {
        this.viewModel = viewModel

        // The title set here uses the stage name when there is one and falls back to params.title.
        // Each state emission later overwrites it with state.title.
        val params = viewModel.params

        binding.toolbar.title = params.questStage?.data?.stageName ?: params.title
        binding.toolbar.setNavigationIcon(
            when (params.viewMode) {
                ViewMode.DEFAULT -> R.drawable.navigation_default
                ViewMode.MODAL -> R.drawable.navigation_modal
                ViewMode.MENU -> R.drawable.navigation_menu
            }
        )
        // Refreshing from the error view asks the view model to reload the catalog.
        binding.error.root.setOnRefreshListener { viewModel.reloadCatalog() }

        // Effects are collected only while the lifecycle is at least STARTED, and each effect
        // opens one dialog.
        viewModel.effects
            .flowWithLifecycle(lifecycle)
            .onEach { dialog ->
                when (dialog) {
                    is CatalogDialog.ButtonDialog -> {
                        // Passing 0 gives no override theme, so the context's dialog theme is
                        // used.
                        val alert = MaterialAlertDialogBuilder(context, 0).apply {
                            setTitle(dialog.title)
                            setMessage(dialog.message)
                            val action = dialog.action
                            // With no action the button has a null listener, and AlertDialog
                            // buttons dismiss the dialog on their own.
                            if (action != null) {
                                setPositiveButton(dialog.button) { _, _ -> action() }
                            } else {
                                setPositiveButton(dialog.button, null)
                            }
                        }.create()
                        alert.show()
                    }

                    is CatalogDialog.MessageDialog -> {
                        // This dialog uses a custom layout. Its close button dismisses the dialog
                        // first and then runs the action.
                        val binding = DialogBinding.inflate(LayoutInflater.from(context))
                        val alert = MaterialAlertDialogBuilder(context, 0).apply {
                            setView(binding.root)
                        }.create()
                        binding.title.text = dialog.title
                        binding.message.text = dialog.message
                        binding.closeButton.setOnClickListener {
                            alert.dismiss()
                            dialog.action()
                        }
                        alert.show()
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                binding.progress.root.isVisible = state.progress
                binding.error.root.isVisible = !state.progress && state.error != null
                binding.recycler.isEnabled = !state.progress

                binding.toolbar.title = state.title

                if (state.hasSearch) {
                    // The menu is inflated only when searchItem is missing, so repeated emissions
                    // don't add duplicate items. clear() removes every menu item.
                    if (binding.toolbar.menu.findItem(R.id.searchItem) == null) {
                        binding.toolbar.inflateMenu(R.menu.search_menu)
                    }
                } else {
                    binding.toolbar.menu.clear()
                }

                // The empty view shows only when items is non-null and empty. A null items keeps
                // it hidden.
                binding.emptyView.isVisible = state.items?.isEmpty() == true

                // For example, items [] with a PrimaryAction button gives an empty adapter and the
                // button in the empty view. Items [a, b] with button X gives the list [a, b, X]
                // and no empty-view button. Null items give a list holding only the button, if
                // there is one.
                if (state.items?.isEmpty() == true) {
                    adapter.replaceItems(state.items.orEmpty())
                    setEmptyButton(button = state.button)
                } else {
                    val items = buildList {
                        addAll(state.items.orEmpty())

                        val button = state.button

                        if (button != null) {
                            add(button)
                        }
                    }
                    adapter.replaceItems(items)
                    setEmptyButton(null)
                }

                // The error is bound only when it is non-null. Its visibility is already set
                // above.
                state.error?.let { binding.error.root.bindError(it) }
            }
            .launchIn(lifecycleScope)

        // repeatOnLifecycle runs reloadState each time the lifecycle reaches STARTED and cancels
        // that block when it drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.reloadState()
            }
        }
    }
}
