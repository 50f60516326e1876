/*
 * Android view for a group chat screen. It inflates the chat messages layout, shows a toolbar with
 * a notification menu, and implements GroupChatScreen so that a presenter can drive it. Its
 * lifecycle comes from a FlowLifecycleOwner and is forwarded to the messages view. The view
 * lifecycle callbacks tie into the presenter: appearing attaches this view, disappearing detaches
 * it, and destruction notifies it. setPresenter must run before any menu click or lifecycle
 * callback reaches the presenter, and message and invitation presenters are passed straight to the
 * messages view.
 */
package com.syrefen.chats.ui.chat.group

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrefen.FeaturePreview
import com.syrefen.chats.ui.chat.messages.ChatMessagesPresenter
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.lifecycle.forwardLifecycleTo
import com.syrefen.toolbar.tintToolbar
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.applyImePadding
import com.syrefen.view.fadeIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding4.ChatMessagesBinding
import eventinfo.EventData
import com.syrefen.chats.ui.chat.messages.invitation.InvitationPresenter
import kotlinx.coroutines.launch
import resources.ChatStringResources
import resources.DrawableRes
import resources.R
import theme.getColor

class GroupChatView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), GroupChatScreen, ViewLifecycleListener, LifecycleOwner {

    private val binding: ChatMessagesBinding

    /**
     * Reading this before setPresenter throws UninitializedPropertyAccessException, so it must be
     * set before the view appears or a menu item is clicked.
     */
    private lateinit var presenter: GroupChatPresenterContract

    /**
     * Supplies the Lifecycle that lifecycleScope and the messages view follow.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    init {
        val inflater = LayoutInflater.from(context)
        binding = ChatMessagesBinding.inflate(inflater, this)
        binding.contentView.applyImePadding()
        // Lets the messages view go through the same lifecycle states as this view.
        lifecycle.forwardLifecycleTo(binding.messagesView)

        binding.toolbar.inflateMenu(R.menu.group_chat)
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick)

        // Runs in lifecycleScope, so the work is cancelled if this view's lifecycle is destroyed
        // before it finishes.
        lifecycleScope.launch {
            binding.messagesView.setMentionsEnabled(
                FeaturePreview.ChatMentions.isEnabled(context)
            )
        }
    }

    /**
     * Returns true only for the two notification items, which tells the toolbar that the click was
     * handled. The .let { true } turns the Unit from the presenter into that Boolean, and any
     * other item returns false.
     */
    private fun onMenuItemClick(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.disableNotifications -> presenter.setNotificationsEnabled(false).let { true }
        R.id.enableNotifications -> presenter.setNotificationsEnabled(true).let { true }
        else -> false
    }

    override fun hideEventHeader() {
        binding.eventHeaderView.visibility = View.GONE
    }

    override fun hideProgress() {
        // Hiding progress resets the loader's state rather than completing it.
        binding.loader.resetState()
    }

    /**
     * Because the dialog is not cancelable, back presses and outside taps do not dismiss it, so
     * the user must pick a button and one of the two callbacks runs.
     */
    override fun showConfirmDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(ChatStringResources.confirmDialogTitle)
            .setMessage(ChatStringResources.confirmDialogMessage)
            .setPositiveButton(ChatStringResources.confirmDialogButton) { _, _ -> onConfirm() }
            .setNegativeButton(ChatStringResources.cancel) { _, _ -> onCancel() }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * A null title leaves the dialog without one, and the OK button has no listener, so it only
     * dismisses the dialog.
     */
    override fun showAlert(title: CharSequence?, message: CharSequence) {
        MaterialAlertDialogBuilder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(ChatStringResources.ok, null)
        }.create().show()
    }

    /**
     * These are suspend only by contract: each just sets the loader state and returns, with
     * prepare completing the loader and refresh showing progress.
     */
    override suspend fun prepareMessages() {
        binding.loader.complete()
    }

    override suspend fun refreshMessages() {
        binding.loader.showProgress()
    }

    override fun onViewAdded() {
        ViewLifecycleDefaults.onViewAdded(this)
    }

    /**
     * Order: the lifecycle defaults run first, then the presenter attaches this view, and then the
     * messages view is told it appeared and is shown.
     */
    override fun onViewAppeared() {
        ViewLifecycleDefaults.onViewAppeared(this)
        presenter.attachView(this)
        binding.messagesView.onViewAppeared()
        binding.messagesView.onViewShown()
    }

    /**
     * Only the presenter hears of destruction here; the messages view gets no call.
     */
    override fun onViewDestroyed() {
        ViewLifecycleDefaults.onViewDestroyed(this)
        presenter.onViewDestroyed()
    }

    /**
     * Mirrors onViewAppeared: the presenter detaches this view before the messages view is told it
     * disappeared.
     */
    override fun onViewDisappeared() {
        ViewLifecycleDefaults.onViewDisappeared(this)
        presenter.detachView()
        binding.messagesView.onViewDisappeared()
    }

    override fun onViewWillDisappear() {
        ViewLifecycleDefaults.onViewWillDisappear(this)
    }

    fun setChatInvitationPresenter(invitationPresenter: InvitationPresenter) {
        binding.messagesView.setInvitationPresenter(invitationPresenter)
    }

    fun setChatMessagesPresenter(chatPresenter: ChatMessagesPresenter) {
        binding.messagesView.setPresenter(chatPresenter)
    }

    override fun setEventColors(colorBackground: Int) {
        binding.messagesView.setEventColor(colorBackground)
    }

    /**
     * Modal mode only swaps the navigation icon. Non-modal mode also forces the toolbar fully
     * opaque and visible, which undoes any earlier alpha or visibility change.
     */
    fun setModal(isModal: Boolean) {
        if (isModal) {
            binding.toolbar.setNavigationIcon(DrawableRes.modalNavigationIcon)
        } else {
            binding.toolbar.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }

            binding.toolbar.setNavigationIcon(DrawableRes.navigationIcon)
        }
    }

    /**
     * Enables or disables both notification items together and leaves their visibility unchanged.
     */
    override fun setNotificationsButtonsEnabled(enabled: Boolean) {
        binding.toolbar.menu.findItem(R.id.enableNotifications).isEnabled = enabled
        binding.toolbar.menu.findItem(R.id.disableNotifications).isEnabled = enabled
    }

    /**
     * Exactly one of the two items is visible. For example, enabled = true hides
     * enableNotifications and shows disableNotifications, so the menu offers the opposite of the
     * current state.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        binding.toolbar.menu.findItem(R.id.enableNotifications).isVisible = !enabled
        binding.toolbar.menu.findItem(R.id.disableNotifications).isVisible = enabled
    }

    fun setPresenter(presenter: GroupChatPresenterContract) {
        this.presenter = presenter
    }

    override fun setTitle(title: CharSequence) {
        binding.toolbar.setTitle(title)
    }

    /**
     * The dialog is not cancelable, so the only way out is OK, which runs onConfirm.
     */
    override fun showSingleActionDialog(onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(ChatStringResources.singleActionDialogTitle)
            .setMessage(ChatStringResources.singleActionDialogMessage)
            .setPositiveButton(ChatStringResources.ok) { _, _ -> onConfirm() }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showEventData(data: EventData) {
        // The event theme color is resolved against this view's context and tints the whole
        // toolbar before it fades in.
        binding.toolbar.tintToolbar(ColorStateList.valueOf(data.theme.getColor(context)))
        binding.toolbar.fadeIn()

        // Both images load with faded = true and fade in from their onLoaded callback, and the
        // icon falls back to a placeholder drawable.
        binding.backgroundView.loadImage(data.backgroundUrl, faded = true, onLoaded = { it.fadeIn() })
        binding.eventIconView.loadImage(data.iconUrl, DrawableRes.eventIconPlaceholder, faded = true, onLoaded = { it.fadeIn() })

        binding.subtitle.text = data.title
        // Counterpart of hideEventHeader: the header is shown only after its subtitle has been
        // set.
        binding.eventHeaderView.visibility = View.VISIBLE
    }
}
