/*
 * Android view for the info tab, implementing the screen the presenter drives. It binds to the
 * presenter when it appears and detaches when it disappears, renders rows through a diffing
 * adapter, and forwards row taps back to the presenter. One action sheet is tracked at a time, and
 * it is dismissed on disappear.
 */
package com.syrefen.attendees.ui.details.info

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import appbar.AppBarConfigurable
import appbar.updateAppBar
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.widget.ActionSheetDialog
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.AttendeeInfoViewBinding
import app.expandable.SpaceModule
import app.info.items.DetailItemModule
import app.info.items.IconItemModule
import app.info.items.ServerItemModule
import app.info.items.SocialItemModule
import app.info.items.TextItemModule
import resources.StringRes

internal class AttendeeInfoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AttendeeInfoScreen, ViewLifecycleListener, AppBarConfigurable {

    /**
     * Must be set before the view appears or a row is tapped; AttendeeInfoTab assigns it right
     * after construction.
     */
    lateinit var presenter: AttendeeInfoPresenterContract

    private val binding = AttendeeInfoViewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = DiffDataSource<ModularItem>()

    private var dialog: Dialog? = null

    init {
        binding.list.layoutManager = createLinearLayoutManager(context)
        // Social and text rows pass their type and value to onFieldClicked; server rows pass
        // serverId and title to onNoteAdded.
        binding.list.adapter = buildAdapter(adapter,
            SpaceModule(),
            IconItemModule(),
            DetailItemModule(),
            SocialItemModule { item, _ -> presenter.onFieldClicked(item.type, item.value) },
            TextItemModule { item, _ -> presenter.onFieldClicked(item.type, item.value) },
            ServerItemModule { item, _ -> presenter.onNoteAdded(item.serverId, item.title.toString()) },
        )
    }

    override fun onViewAppeared() {
        presenter.bind(this)

        // API 30 and up hide the keyboard through the insets controller; older versions ask
        // InputMethodManager using this window's token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Besides detaching the presenter, closes any sheet still open.
     */
    override fun onViewDisappeared() {
        presenter.detach()
        dismissDialog()
    }

    override fun configureAppBar(appBarLayout: AppBarLayout, expanded: Boolean) {
        // The expanded argument is ignored; the app bar is always updated with true.
        updateAppBar(appBarLayout, true)
    }

    override fun showLoading() {
        binding.loading.isVisible = true
    }

    override fun hideLoading() {
        binding.loading.isVisible = false
    }

    override fun showList() {
        binding.list.isVisible = true
    }

    override fun setItems(items: List<ModularItem>) {
        adapter.replaceItems(items)
    }

    override fun hideList() {
        binding.list.isVisible = false
    }

    override fun showSheet(sheet: ActionSheetDialog.ActionSheetBuilder) {
        // Replacing a sheet closes the previous one first.
        dismissDialog()

        var shown: Dialog? = null
        // The listener compares against shown, which is assigned on the next line, so a late
        // dismissal of an older sheet does not clear the reference to a newer one.
        sheet.setDismissListener(DialogInterface.OnDismissListener { if (dialog === shown) dismissDialog() })
        shown = sheet.show(context)
        dialog = shown
    }

    override fun showError(messageRes: Int) {
        // Error alerts are not stored in dialog, so dismissDialog leaves them open.
        val alert = MaterialAlertDialogBuilder(context, 0)
            .setMessage(messageRes)
            .setPositiveButton(StringRes.common_ok, null)
            .create()
        alert.show()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
