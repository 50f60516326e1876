/*
 * The direct-chat screen. It hosts the shared messages layout and shows the attendee name and the
 * event header. DirectChatKey must inject the presenters right after construction. Binding follows
 * the flow callbacks: onViewAppeared binds the header presenter and starts the messages view, and
 * onViewDisappeared unbinds and stops them. Its own lifecycle comes from a FlowLifecycleOwner and
 * is forwarded to the messages view.
 */
package com.syrefen.chats.ui.chat.direct

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import chats.R
import com.syrefen.chats.ui.chat.messages.ChatMessagesPresenter
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.lifecycle.forwardLifecycleTo
import com.syrefen.toolbar.tintToolbar
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.applyImePadding
import com.syrefen.view.fadeIn
import app.ui.binding4.ChatMessagesBinding
import eventinfo.EventData
import com.syrefen.chats.ui.chat.messages.invitation.InvitationPresenter
import theme.getColor

@Suppress("LeakingThis")
class DirectChatView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DirectChatViewContract, ViewLifecycleListener,
    BackPressHandler, LifecycleOwner {

    /**
     * Must be set before onViewAppeared, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: DirectChatPresenterContract

    private val lifecycleOwner = FlowLifecycleOwner()

    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    /**
     * Inflated with this view as parent, so the layout is attached during construction.
     */
    private val binding = ChatMessagesBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Mentions are turned off for one-to-one chats.
        binding.messagesView.setMentionsEnabled(false)
        binding.contentView.applyImePadding()
        lifecycle.forwardLifecycleTo(binding.messagesView)
    }

    override fun onBackPressed() = false

    /**
     * The presenter binds before the messages view is started and shown.
     */
    override fun onViewAppeared() {
        presenter.bind(this)
        binding.messagesView.onViewAppeared()
        binding.messagesView.onViewShown()
    }

    override fun onViewDisappeared() {
        presenter.unbind()
        binding.messagesView.onViewDisappeared()
    }

    fun setPresenter(presenter: DirectChatPresenterContract) {
        this.presenter = presenter
    }

    override fun setChatData(chatData: ChatData) {
        binding.toolbar.title = chatData.attendeeName
    }

    /**
     * The toolbar is tinted with the event theme colour and then faded in. Both images stay
     * invisible until loaded and then fade in; a failed icon falls back to the avatar drawable.
     * The header becomes visible only once event data arrives.
     */
    override fun setEventData(eventData: EventData) {
        with(binding.toolbar) {
            this.tintToolbar(ColorStateList.valueOf(eventData.theme.getColor(this@DirectChatView.context)))
            fadeIn()
        }

        binding.backgroundView.loadImage(eventData.backgroundUrl, invisibleUntilLoaded = true, onLoaded = { it.fadeIn() })

        binding.eventIconView.loadImage(
            eventData.iconUrl,
            fallback = R.drawable.img_avatar,
            invisibleUntilLoaded = true,
            onLoaded = { it.fadeIn() }
        )

        binding.subtitle.text = eventData.title
        binding.eventHeaderView.isVisible = true
    }

    fun setChatMessagesPresenter(presenter: ChatMessagesPresenter) {
        binding.messagesView.setPresenter(presenter)
    }

    fun setChatInvitationPresenter(presenter: InvitationPresenter) {
        binding.messagesView.setInvitationPresenter(presenter)
    }
}
