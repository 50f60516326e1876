/*
 * Builds the chat list screen and forwards every user action to a presenter that setPresenter
 * supplies. Click and swipe callbacks read the presenter only when they fire, but attaching to a
 * window calls it at once. A swipe saves the scroll position before reporting the chat. If the
 * undo action on the resulting snackbar is tapped, the next list submission restores that
 * position. The remaining contract methods only switch the visibility or alpha of the list, the
 * empty layout, the unavailable view, the refresh indicator and the add menu item.
 */
package com.syrefen.chats.ui.chats

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.ListScreenBinding
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.hide
import com.google.android.material.snackbar.Snackbar
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.ModularItem
import app.expandable.SpaceModule
import resources.R

class ChatsView : LinearLayout, ChatsViewContract, ViewLifecycleListener, ScreenNamed {

    override val screenName = "Chat: Contact list"

    private val binding = ListScreenBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is the diffing data source, not the RecyclerView adapter: setChats submits items here,
     * and the adapter built in init reads from it.
     */
    private val adapter = DiffDataSource<ModularItem>()
    private val scrollState = ScrollState()

    /**
     * Must be set through setPresenter before the view is attached, or onAttachedToWindow throws.
     */
    private lateinit var presenter: ChatsPresenterContract

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    init {
        orientation = VERTICAL

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        fitsSystemWindows = true

        binding.refresh.setColorSchemeResources(R.color.refresh_indicator)
        // The pull gesture is off, so only code (showRetry, hideKeyboard) drives the indicator.
        binding.refresh.isEnabled = false

        binding.toolbar.inflateMenu(R.menu.chats)
        binding.toolbar.setOnMenuItemClickListener {
            // Only menu_add is consumed; returning false leaves other menu items unhandled.
            if (it.itemId == R.id.menu_add) {
                presenter.onScreenHidden()
                true
            } else {
                false
            }
        }

        binding.retryButton.setOnClickListener { presenter.onScreenHidden() }

        binding.list.layoutManager = createLinearLayoutManager(context)

        // Clicks on either kind of chat row go to onChatClicked, but only single chat rows are
        // given a swipe handler.
        val chatsAdapter = buildAdapter(
            adapter,
            SpaceModule(),
            SingleChatModule(
                { item, _ ->
                    presenter.onChatClicked(item)
                },
                {
                    // The position is saved before the presenter handles the swipe, so it can
                    // be restored if the snackbar action later changes the list.
                    scrollState.saveState(binding.list.layoutManager)
                    presenter.onChatSwiped(it)
                }
            ),
            GroupChatModule { item, _ ->
                presenter.onChatClicked(item)
            }
        )
        binding.list.adapter = chatsAdapter

        val swipeCallback = HiddenSwipeDecoration(context, chatsAdapter)
        // Row swipes go through HiddenSwipeDecoration, which is given the same adapter the list is
        // bound to.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.list)
    }

    override fun setTitle(title: String) = binding.toolbar.setTitle(title)

    override fun hideProgress() {
        binding.progress.hide()
    }

    override fun hideError() {
        binding.toolbar.findViewById<View>(R.id.menu_add).isVisible = true
    }

    override fun showContent() {
        binding.unavailable.hide()
    }

    override fun showRetry() {
        binding.refresh.isRefreshing = false
    }

    override fun hideContent() {
        binding.unavailable.show()
    }

    override fun showLoading() {
        // Cancelling first stops an earlier fade, so the new one starts from the current alpha and
        // ends fully opaque.
        binding.list.animate().cancel()
        binding.list.animate()
            .withStartAction { binding.list.isVisible = true }
            .alpha(1f)
    }

    override fun hideLoading() {
        // Resetting alpha to 0 makes the next showLoading fade in from fully transparent.
        binding.list.alpha = 0f
        binding.list.isInvisible = true
    }

    override fun hideKeyboard() {
        // Clearing the flag first means the following true call always changes the state, so the
        // indicator ends up shown.
        binding.refresh.isRefreshing = false
        binding.refresh.isRefreshing = true
    }

    override fun showError() {
        binding.toolbar.findViewById<View>(R.id.menu_add).isVisible = false
    }

    override fun showSearch() {
        binding.emptyLayout.alpha = 0f
        binding.emptyLayout.isInvisible = true
    }

    override fun showNewChatDialog() {
        binding.emptyLayout.animate().cancel()
        binding.emptyLayout.animate()
            .withStartAction { binding.emptyLayout.isVisible = true }
            .alpha(1f)
    }

    /**
     * The chat title is formatted into the message, and the snackbar is anchored to the content
     * view.
     */
    override fun showChatMenu(chatItem: ChatItem) {
        Snackbar.make(
            binding.content,
            context.getString(R.string.chat_snackbar_message, chatItem.title),
            Snackbar.LENGTH_LONG
        )
            .setAction(R.string.chat_snackbar_action) {
                // This runs before the presenter reacts, so the list it submits next restores the
                // position saved at swipe time.
                scrollState.markRestorePending()
                presenter.onUndoHideChatClicked(chatItem)
            }
            .show()
    }

    override fun setChats(items: List<ModularItem>) {
        // Restoring is tried on every submission but acts only after a swipe saved a state and an
        // undo marked it pending.
        adapter.submitItems(items) {
            scrollState.restoreState(binding.list.layoutManager)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window is reported to the presenter as onBackPressed.
        presenter.onBackPressed()
    }

    override fun onViewAppeared() {
        presenter.onViewAppeared()
    }

    /**
     * Keeps the list scroll position across a list update.
     *
     * The saved position is restored only after [markRestorePending] was called.
     */
    private class ScrollState {

        private var savedState: Parcelable? = null
        private var restorePending = false

        fun saveState(layoutManager: RecyclerView.LayoutManager?) {
            savedState = layoutManager?.onSaveInstanceState()
        }

        /**
         * For example, swipe saves, undo sets pending, and the next setChats restores and clears
         * both. Without an undo, pending stays false and later submissions leave the position
         * alone until the next swipe overwrites it.
         */
        fun restoreState(layoutManager: RecyclerView.LayoutManager?) {
            savedState?.let {
                if (restorePending) {
                    layoutManager?.onRestoreInstanceState(it)
                    savedState = null
                    restorePending = false
                }
            }
        }

        fun markRestorePending() {
            restorePending = true
        }
    }

    /**
     * Call this before the view is attached to a window.
     */
    fun setPresenter(presenter: ChatsPresenterContract) {
        this.presenter = presenter
    }
}
