/*
 * Shows the session info list in a RecyclerView and forwards row clicks, download observation and
 * the permission result to its presenter. The presenter is attached when the view enters the
 * window and detached when it leaves, and it pushes rows back through showItems into one data
 * source that both the adapter and the spacing decoration read. A FlowLifecycleOwner backs the
 * view's lifecycle, and the storage permission request is registered against it.
 */
package com.syrefen.ui.session.info

import activityresult.requireActivityResultRegistry
import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.expandable.TextItem
import app.expandable.TextModule
import app.ui.binding2.ListBinding
import appbar.AppBarExpander
import appbar.expand
import com.syrefen.R
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.session.info.adapter.AttachmentItem
import com.syrefen.ui.session.info.adapter.AttendeeModule
import com.syrefen.ui.session.info.adapter.LinkModule
import com.syrefen.ui.session.info.adapter.LocationModule
import com.syrefen.ui.session.info.adapter.PollRatingModule
import com.syrefen.ui.session.info.adapter.FileModule
import com.syrefen.ui.session.info.adapter.TagModule
import com.syrefen.ui.session.info.adapter.TimeModule
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import org.koin.core.component.KoinComponent

class SessionInfoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    LifecycleOwner,
    SessionInfoScreen,
    AppBarExpander,
    ViewLifecycleListener,
    KoinComponent
{
    // Declared before the permission launcher so it already exists when register reads this view's
    // lifecycle.
    private val lifecycleOwner = FlowLifecycleOwner()

    private val binding = ListBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = DiffDataSource<ModularItem>()
    // The result callback reaches presenter only later, after it has been assigned; the launcher
    // is tied to this view's lifecycle.
    private val permissionLauncher: ActivityResultLauncher<String> = context
        .requireActivityResultRegistry()
        .register("chat.permissions", this, ActivityResultContracts.RequestPermission()) { granted ->
            presenter.onPermissionResult(granted)
        }

    // Reading it before assignment throws, so it must be set before the view is attached.
    internal lateinit var presenter: SessionInfoPresenterContract

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.list.apply {
            layoutManager = createLinearLayoutManager(context)
            // The decoration reads items from the same data source the adapter uses, so positions
            // line up.
            addItemDecoration(SectionSpacingDecoration(this@SessionInfoView.adapter))
            // Each module renders one item kind; time and text rows take no click handler, while
            // file rows get click, download status and selection lambdas.
            this.adapter = buildAdapter(this@SessionInfoView.adapter,
                PollRatingModule.RatedModule   { item, _ -> presenter.onItemClick(item.pollId) },
                PollRatingModule.NotRatedModule{ item, _ -> presenter.onItemClick(item.pollId) },
                TagModule                      { item, _ -> presenter.onTagClick(item) },
                AttendeeModule                 { item, _ -> presenter.onSpeakerClick(item) },
                LocationModule                 { item, _ -> presenter.onLocationClick(item) },
                TimeModule(),
                TextModule(),
                LinkModule                     { item, _ -> presenter.onAttachmentClick(item) },
                FileModule   ({ item, _ -> presenter.onAttachmentClick(item)  },
                                                { link    -> presenter.observeDownload(link) },
                                                { item    -> presenter.onAttachmentSelected(item) }
            ))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    // Exposes the FlowLifecycleOwner's lifecycle, which the permission registration above
    // observes.
    override val lifecycle get() =
        lifecycleOwner.lifecycle

    // A null positive-button listener leaves the button to simply dismiss the dialog.
    override fun showMessage(message: CharSequence) {
        MaterialAlertDialogBuilder(context, 0)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    // The whole list is replaced; the decoration then reads the new items by position.
    override fun showItems(items: List<ModularItem>) {
        adapter.replaceItems(items)
    }

    // These lifecycle hooks run the interface's default bodies; only onViewAppeared adds
    // behaviour.
    override fun onViewAdded() = super<ViewLifecycleListener>.onViewAdded()

    // Hides the soft keyboard once the page becomes visible
    override fun onViewAppeared() {
        // API 30 and later hide the IME through the insets controller, which is null while no
        // window is attached, so nothing happens then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            // Older versions ask InputMethodManager to hide input for this view's window token,
            // with no flags.
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onViewDisappeared() = super<ViewLifecycleListener>.onViewDisappeared()

    override fun onViewWillDisappear() = super<ViewLifecycleListener>.onViewWillDisappear()

    override fun onViewDestroyed() = super<ViewLifecycleListener>.onViewDestroyed()

    override fun expandAppBar(appBar: AppBarLayout, animate: Boolean) {
        appBar.expand(animate)
    }

    // The granted result arrives in the launcher callback and goes to onPermissionResult.
    override fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    // Adds spacing where the item type changes; consecutive attachments are kept together
    private class SectionSpacingDecoration(private val dataSource: ModularAdapter.DataSource<ModularItem>) :
        RecyclerView.ItemDecoration() {
        /**
         * Converts dp to pixels with the system display metrics, not the context's; at density
         * 2.0, 16dp gives 32px and 12dp gives 24px, truncated by toInt.
         */
        private val topSpacing =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        private val sideSpacing =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // The first row gets no offset, and neither does a view whose adapter position is
            // NO_POSITION (-1).
            if (position <= 0) return

            val adapter = parent.adapter ?: return
            val previous = position - 1
            val viewType = adapter.getItemViewType(position)
            val previousType = adapter.getItemViewType(previous)
            val item = dataSource.getItem(position)

            val side = if (item is TextItem) sideSpacing else 0
            val bottom = if (position == adapter.itemCount - 1) sideSpacing else 0

            // Offsets are set only at a type change, so the last row gets bottom spacing only if
            // it differs from the row above. Rows Text, Link, File, Tag: Link gets a top gap, File
            // none since both are attachments, Tag 16dp top and 12dp bottom.
            if (viewType != previousType) {
                if (dataSource.getItem(previous) !is AttachmentItem || item !is AttachmentItem) {
                    outRect.set(side, topSpacing, side, bottom)
                }
            }
        }
    }
}
