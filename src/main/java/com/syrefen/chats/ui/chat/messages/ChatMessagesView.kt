/*
 * Hosts a chat screen: a message list, a text input with mention suggestions, a reply preview,
 * media attachment and assorted dialogs. Every user action goes to a ChatMessagesPresenter, which
 * answers through the ChatMessagesViewContract methods to change what is shown. The listeners set
 * up in init read the lateinit presenter only when they fire, so setPresenter must run before any
 * input arrives and before the view is attached, since onAttachedToWindow calls attachView.
 * Message rows arrive through setItems, which waits for scrolling to stop, hands them to a diffing
 * data source and then scrolls as the given ReadPosition asks. Window and visibility callbacks are
 * forwarded to the presenter in the same way.
 */
package com.syrefen.chats.ui.chat.messages

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import appbar.AppBarController
import appbar.setScrollable
import services.activityService
import app.context.resultRegistry
import app.ui.binding4.ChatBinding
import app.databinding.ChatReplyBinding
import com.syrefen.chats.ui.chat.messages.invitation.InvitationPresenter
import app.mention.Mention
import app.mention.MentionAdapter
import app.res.R
import com.syrefen.FeaturePreview
import com.syrefen.chats.ui.chat.messages.adapter.ActionItemModule
import com.syrefen.chats.ui.chat.messages.adapter.ChatMessageItem
import com.syrefen.chats.ui.chat.messages.adapter.DateModule
import com.syrefen.chats.ui.chat.messages.adapter.ItemOffsetDecoration
import com.syrefen.chats.ui.chat.messages.adapter.MessageActions
import com.syrefen.chats.ui.chat.messages.adapter.BaseMessageModule
import com.syrefen.chats.ui.chat.messages.adapter.SpacerItemModule
import com.syrefen.chats.ui.chat.messages.mentions.MentionEditText
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.mediapicker.PickImageContract
import com.syrefen.mediapicker.TakeImage
import com.syrefen.recyclerview.awaitScrollEnd
import com.syrefen.recyclerview.scrollToBottom
import com.syrefen.recyclerview.scrollToPositionWithOffset
import com.syrefen.recyclerview.scrollToTop
import com.syrefen.ui.widget.ActionSheetDialog
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.expandParentTouchArea
import com.syrefen.view.fadeIn
import com.syrefen.view.fadeOut
import com.syrefen.view.scaleIn
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Extends SwipeRefreshLayout, but init turns the pull gesture off. The refresh spinner appears
 * only when showRefreshing or hideRefreshing sets it.
 */
class ChatMessagesView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs), ChatMessagesViewContract, ViewLifecycleListener, AppBarController, LifecycleOwner {

    /**
     * Backs the lifecycle property. Because of it, this view can be passed as the LifecycleOwner
     * to MediaPicker and the result registry, and its lifecycleScope runs the attach sheet.
     */
    private val lifecycleOwner = FlowLifecycleOwner()

    /**
     * Inflates the chat layout straight into this view as its children.
     */
    private val binding = ChatBinding.inflate(LayoutInflater.from(this.context), this)
    /**
     * Binds the reply bar views from the same inflated hierarchy, so no second inflation takes
     * place.
     */
    private val replyBinding = ChatReplyBinding.bind(binding.root)

    private lateinit var presenter: ChatMessagesPresenter

    /**
     * The random UUID in the key gives each view instance its own picker registration. Picked
     * media, errors and cancels come back through the callback below.
     */
    private val mediaPicker = MediaPicker(
        context,
        "chat.picker.${UUID.randomUUID()}",
        MediaPicker.Options(),
        this,
        activity.ActivityRefFactory.create(context),
        context.activityService.activity.savedStateRegistry,
        object : MediaPicker.Callback {
            override fun onMediaPicked(media: MediaPicker.Media) {
                // The pick is handled inside a coroutine on the presenter's scope instead of on
                // the callback's thread of control.
                presenter.scope.launch { presenter.onMediaPicked(media) }
            }

            override fun onError(throwable: Throwable) {
                presenter.onMediaPickError(throwable)
            }

            // A cancelled pick changes nothing.
            override fun onCancel() = Unit
        }
    )

    /**
     * Registered under a fixed key and bound to this view's lifecycle. requestStoragePermission
     * launches it, and the granted flag goes to the presenter.
     */
    private val permissionLauncher =
        context.resultRegistry.register(
            "chat.permissions",
            this,
            ActivityResultContracts.RequestPermission()
        ) { granted -> presenter.onPermissionResult(granted) }

    /**
     * This is the item data source, not the RecyclerView adapter. buildAdapter wraps it for the
     * list, and ItemOffsetDecoration reads it to work out spacing.
     */
    private val adapter = DiffDataSource<ModularItem>()
    private val mentionsBehavior: BottomSheetBehavior<RecyclerView>
    private val mentionsAdapter: MentionAdapter

    /**
     * The selectionStart recorded on each text change. A chosen mention is inserted at
     * cursorPosition - 1, the index of the character just typed. For example, after typing the
     * fourth character the value is 4, so the insert happens at index 3.
     */
    private var cursorPosition = 0

    init {
        // Both -1 values are MATCH_PARENT, so the view fills its parent.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        // Turns off the swipe-to-refresh gesture, so the spinner appears only on request.
        isEnabled = false
        setColorSchemeResources(R.color.accent)

        binding.input.run {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // A null text is sent as an empty string. Returning true consumes the send
                    // action; any other action is left to the default handling.
                    presenter.sendMessage(binding.input.text ?: "")
                    true
                } else {
                    false
                }
            }

            // The cursor is stored before the presenter hears of the change, so a mention picked
            // afterwards uses the latest position.
            addTextChangedListener(onTextChanged = { sequence, _, _, _ ->
                cursorPosition = binding.input.selectionStart
                presenter.onInputChanged(sequence.toString())
            })
        }

        replyBinding.chatMessagesReplyCloseButton.run {
            setOnClickListener {
                presenter.clearReply()
            }

            // Makes the close button easier to hit by growing its touch area by 10dp, converted to
            // pixels with the system display metrics.
            expandParentTouchArea(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
            )
        }

        // The button starts disabled; only setSendButtonEnabled turns it on.
        binding.sendButton.isEnabled = false
        binding.sendButton.setOnClickListener { presenter.sendMessage(binding.input.text ?: "") }

        binding.attachButton.setOnClickListener {
            lifecycleScope.launch {
                ActionSheetDialog.ActionSheetBuilder().apply {
                    // Each option is added only if its availability check passes, so the sheet
                    // lists just the sources that can be used on this device.
                    if (TakeImage.isAvailable(context)) {
                        addItem(R.string.take_photo, R.drawable.ic_camera, action = { mediaPicker.takePhoto() })
                    }
                    if (PickImageContract.isAvailable(context)) {
                        addItem(R.string.choose_image, R.drawable.ic_image, action = { mediaPicker.pickImage() })
                    }
                    if (FeaturePreview.ChatFiles.isEnabled(context)) {
                        addItem(R.string.choose_file, R.drawable.ic_attach_file, action = { mediaPicker.pickFile() })
                    }
                }.show(context)
            }
        }

        binding.media.setOnClearListener { presenter.removePickedMedia() }

        // The lambdas are positional, so their order must match the parameters of MessageActions.
        val actions = MessageActions(
            { presenter.onMessageClick(it) },
            { presenter.onMessageLongClick(it) },
            { presenter.onReplyClick(it) },
            { presenter.onMentionClick(it) },
            { presenter.onUrlClick(it) },
            { attachment ->
                presenter.openAttachment(
                    ChatMessages.Attachment(
                        attachment.url,
                        attachment.title,
                        if (attachment is ChatMessageItem.Attachment.ImageAttachment) {
                            // Only ImageAttachment maps to IMAGE; every other attachment kind is
                            // opened as FILE.
                            ChatMessages.Attachment.Type.IMAGE
                        } else {
                            ChatMessages.Attachment.Type.FILE
                        }
                    )
                )
            },
            { presenter.cancelDownload(it) },
            { presenter.observeDownload(it) },
            { presenter.onRepliedMessageClick(it) },
            { presenter.onAuthorClick(it) }
        )
        // With reverseLayout, adapter position 0 is drawn at the bottom of the list.
        val layoutManager = createLinearLayoutManager(context, reverseLayout = true)

        binding.list.run {
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reports the visible position range on every scroll event. With the reversed
                    // layout, the first visible position is the bottom-most row.
                    presenter.onVisibleRangeChanged(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                }
            })

            this.adapter = buildAdapter(
                this@ChatMessagesView.adapter,
                BaseMessageModule.IncomingMessageModule(actions),
                BaseMessageModule.OutgoingMessageModule(actions),
                SpacerItemModule(),
                DateModule(),
                ActionItemModule()
            )

            // Receives the same data source as the adapter, so the spacing follows the current
            // items.
            addItemDecoration(ItemOffsetDecoration(this@ChatMessagesView.adapter))
        }

        binding.fab.setOnClickListener { presenter.scrollToBottom() }

        // The suggestion list sits in a bottom sheet that starts hidden until showMentions opens
        // it.
        mentionsBehavior = BottomSheetBehavior.from(binding.messageList)
        mentionsBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        mentionsAdapter = MentionAdapter { mention ->
            mentionsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            // The sheet is hidden before the mention is inserted into the input.
            binding.input.insertMention(mention, cursorPosition - 1)
        }

        binding.messageList.run {
            this.layoutManager = LinearLayoutManager(context)
            // The list's own size is fixed, so changes to the mention data do not trigger a new
            // layout of the sheet.
            setHasFixedSize(true)
            this.adapter = mentionsAdapter
        }

        binding.input.setOnMentionInputListener { text, mentionViewState ->
            when (mentionViewState) {
                MentionEditText.MentionViewState.OPEN -> {
                    // The presenter searches with the typed text and replies with showMentions.
                    // Any other state hides the sheet.
                    presenter.searchMentions(text)
                }
                else -> hideMentions()
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    /**
     * completion runs only on the positive button; cancel just dismisses the dialog.
     */
    override fun showConfirmation(completion: () -> Unit) {
        MaterialAlertDialogBuilder(context, 0)
            .setMessage(R.string.confirmation_message)
            .setPositiveButton(R.string.confirmation_positive) { _, _ ->
                completion()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun hideProgress() {
        binding.progress.fadeOut()
    }

    override fun clearInput() {
        binding.input.setText("")
    }

    override fun hideReplyPreview() {
        replyBinding.chatMessagesReply.isVisible = false
        replyBinding.chatMessagesReplyImage.isVisible = false
    }

    override fun showInvitation() {
        binding.invitation.isVisible = true
    }

    override fun showAlert(title: CharSequence?, message: CharSequence) {
        MaterialAlertDialogBuilder(context, 0)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    /**
     * Shown as an alert with no title.
     */
    override fun showError(message: CharSequence) = showAlert(null, message)

    /**
     * The title and subtitle go in the chat screen's toolbar, beside this view.
     */
    override fun setToolbarTitle(title: CharSequence, subtitle: CharSequence) {
        (parent as? ViewGroup)?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.run {
            // Nothing happens when there is no ViewGroup parent or the parent holds no toolbar.
            this.title = title
            this.subtitle = subtitle
        }
    }

    /**
     * Shows the input group and the attach button. When focus is true it also raises the keyboard.
     */
    override fun showInput(focus: Boolean) {
        binding.group.isVisible = true
        binding.attachButton.isVisible = true

        if (focus) {
            val inputView = binding.input
            // Waits until just before the first draw so that the input can take focus. The
            // keyboard request is then posted to run after focus is taken. API 30 and above use
            // the insets controller; older versions use InputMethodManager.
            inputView.doOnPreDraw {
                inputView.requestFocus()
                // Opens the soft keyboard once the focus has been taken
                inputView.post {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        inputView.windowInsetsController?.show(WindowInsets.Type.ime())
                    } else {
                        ContextCompat.getSystemService(inputView.context, InputMethodManager::class.java)
                            ?.showSoftInput(inputView, 0)
                    }
                }
            }
        }
    }

    override fun setAppBar(appBar: AppBarLayout, animate: Boolean) {
        // The handler tells the presenter once the collapse has settled, then removes itself from
        // the app bar.
        appBar.addOnOffsetChangedListener(AppBarOffsetHandler(appBar, presenter))
        appBar.setExpanded(false, animate)
        // Keeps the app bar collapsed and stops it scrolling along with the list.
        appBar.setScrollable(false)
    }

    override fun showMentions(attendees: List<Mention>) {
        // A sheet that already holds suggestions is hidden before its list is replaced. An empty
        // sheet goes straight to half-expanded.
        if (mentionsAdapter.itemCount > 0) {
            mentionsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        mentionsAdapter.setMentions(attendees)
        mentionsBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * Clears focus, hides the input group and the attach button, and closes the keyboard with the
     * same API split as showInput.
     */
    override fun hideInput() {
        binding.input.clearFocus()
        binding.group.isVisible = false

        val inputView = binding.input
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            inputView.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(inputView.context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(inputView.windowToken, 0)
        }

        binding.attachButton.isVisible = false
    }

    override fun showRetryDialog(completion: () -> Unit) {
        MaterialAlertDialogBuilder(context, 0)
            .setMessage(R.string.retry_message)
            .setPositiveButton(R.string.retry_positive) { _, _ ->
                completion()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun hideInvitation() {
        binding.invitation.isVisible = false
    }

    override fun scrollToLatest() {
        binding.list.scrollToTop()
    }

    override fun hideMentions() {
        mentionsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Emptying the list means the next showMentions sees no items and skips its hide step.
        mentionsAdapter.setMentions(emptyList())
    }

    override fun showHint() {
        binding.overlay.scaleIn(scaleX = 0.8f, scaleY = 0.8f, notHidingScale = true)
    }

    /**
     * The author name is always shown. The message text falls back to the attachment name and then
     * to an empty string.
     */
    override fun showReplyPreview(message: RepliedMessageData) {
        with(replyBinding) {
            chatMessagesReplyAuthor.text = message.authorName

            // Falls back to the attachment name when the message has no text
            chatMessagesReplyMessage.text = if (message.text.isBlank()) {
                message.attachment?.name ?: ""
            } else {
                message.text
            }
            chatMessagesReply.isVisible = true

            if (message.attachment != null) {
                chatMessagesReplyImage.isVisible = true

                // Image attachments load their URL with a placeholder and drop the background and
                // tint. Any other attachment shows a file icon on an accent-tinted background.
                if (message.attachment.type == ChatMessages.Attachment.Type.IMAGE) {
                    chatMessagesReplyImage.background = null
                    chatMessagesReplyImage.loadImage(message.attachment.url, R.drawable.image_placeholder)
                    ViewCompat.setBackgroundTintList(chatMessagesReplyImage, null)
                } else {
                    chatMessagesReplyImage.setBackgroundResource(R.drawable.attachment_background)
                    ViewCompat.setBackgroundTintList(
                        chatMessagesReplyImage,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent))
                    )
                    chatMessagesReplyImage.setImageResource(R.drawable.ic_file)
                }
            } else {
                // Without an attachment the thumbnail is hidden, so a previous reply's image does
                // not remain.
                chatMessagesReplyImage.isVisible = false
            }
        }
    }

    override fun hideHint() {
        binding.overlay.fadeOut()
    }

    override fun hideRefreshing() {
        isRefreshing = false
    }

    override suspend fun setItems(items: List<ModularItem>, scroll: ReadPosition) {
        // Suspends until the list stops scrolling, so the new items never land in the middle of a
        // fling.
        binding.list.awaitScrollEnd()
        // The scroll runs in the submit callback, after the new items are applied.
        adapter.submitItems(items) {
            when (scroll) {
                is ReadPosition.LastRead -> doOnLayout {
                    binding.list.scrollToPositionWithOffset(
                        scroll.position,
                        binding.list.height -
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    )
                }
                ReadPosition.End -> binding.list.scrollToBottom()
                ReadPosition.Start -> Unit
            }
        }
    }

    override fun showRefreshing() {
        // The refreshing flag is cleared before being set, so the spinner ends up showing whatever
        // state it had before.
        isRefreshing = false
        isRefreshing = true
    }

    override fun showUnreadCount(count: Int) {
        // The unread number is written into the chatTitle view, which then fades in.
        binding.chatTitle.text = count.toString()
        binding.chatTitle.fadeIn()
    }

    @SuppressLint("VisibleForTests", "RestrictedApi")
    override fun showRepliedMessage(repliedMessage: MessageDetailsView.RepliedMessage) {
        // Only the dialog uses the bottom-sheet theme; the details view inside it is built with
        // the plain context.
        val themedContext = ContextThemeWrapper(context, R.style.BottomSheetDialogTheme)
        val dialog = BottomSheetDialog(themedContext)
        dialog.setCancelable(true)

        val messageDetailsView = MessageDetailsView(context).apply {
            bind(repliedMessage) { presenter.observeDownload(it) }
            // The sheet closes before the reply is handled.
            onReplyClick = {
                dialog.dismiss()
                presenter.onReplyClick(it)
            }
            onAttachmentClick = {
                presenter.openAttachment(
                    ChatMessages.Attachment(
                        it.url,
                        it.fileName,
                        if (it.type == MessageDetailsView.RepliedMessage.RepliedAttachment.Type.IMAGE) {
                            ChatMessages.Attachment.Type.IMAGE
                        } else {
                            ChatMessages.Attachment.Type.FILE
                        }
                    )
                )
            }
            onAttachmentCancelClick = { presenter.cancelDownload(it) }
        }

        dialog.setContentView(messageDetailsView)
        // Uses a restricted behavior call, which the SuppressLint above allows. The sheet then
        // opens fully expanded.
        dialog.behavior.disableShapeAnimations()
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needs setPresenter to have run first; otherwise the lateinit access throws.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    override fun onViewAppeared() {
        presenter.onViewAppeared()
    }

    override fun onViewDestroyed() {
        presenter.onViewDestroyed()
    }

    fun onViewShown() {
        presenter.onViewShown()
    }

    /**
     * Leaving the screen also closes the keyboard, with the same API split used for the input.
     */
    override fun onViewDisappeared() {
        presenter.onViewDisappeared()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun hidePickMediaButton() {
        binding.attachButton.isVisible = false
    }

    override fun hideStatus() {
        binding.status.fadeOut()
    }

    override fun showProgress() {
        // Progress fades in with a delay of 500, while the status view fades in at once.
        binding.progress.fadeIn(delay = 500)
    }

    override fun showStatus() {
        binding.status.fadeIn()
    }

    fun setEventColor(color: Int) {
        ViewCompat.setBackgroundTintList(replyBinding.chatMessagesReplyIndicator, ColorStateList.valueOf(color))
    }

    fun setInvitationPresenter(presenter: InvitationPresenter) {
        // This parameter is the invitation presenter, not the chat presenter. Its action opens the
        // input with focus.
        presenter.setAction { showInput(true) }
        binding.invitation.setPresenter(presenter)
    }

    override fun setMentionsEnabled(enabled: Boolean) {
        binding.input.mentionsEnabled = enabled
    }

    override fun setPickedMedia(media: MediaPicker.Media?) {
        // The attach button and the media preview are never shown together.
        if (media != null) {
            binding.attachButton.isVisible = false
            binding.media.isVisible = true
            binding.media.showMedia(media.uri, media.name, media.mimeType, media.size)
        } else {
            binding.attachButton.isVisible = true
            binding.media.isVisible = false
        }
    }

    /**
     * Must be called before the view is attached or any listener fires.
     */
    fun setPresenter(presenter: ChatMessagesPresenter) {
        this.presenter = presenter
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
    }

    override fun setTint(color: Int) {
        val colors = intArrayOf(color, ContextCompat.getColor(context, R.color.disabled))

        // Paired with colorStates, the enabled button takes color, and any other state matches the
        // empty set and takes the disabled color.
        ImageViewCompat.setImageTintList(binding.sendButton, ColorStateList(colorStates, colors))

        binding.invitation.setBackgroundColor(color)
    }

    override fun hideUnreadCount() {
        binding.chatTitle.fadeOut()
    }

    override fun requestStoragePermission() {
        // The granted result comes back through the launcher registered above.
        permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    override fun showLoading() {
        // Loading is shown and hidden through the unavailable view.
        binding.unavailable.show()
    }

    override fun hideLoading() {
        binding.unavailable.hide()
    }

    fun onHeaderCollapsed() {
        presenter.onHeaderCollapsed()
    }

    // Notifies the presenter once the app bar has been fully collapsed
    private class AppBarOffsetHandler(
        private val appBar: AppBarLayout,
        private val presenter: ChatMessagesPresenter?
    ) : Handler(Looper.getMainLooper()), AppBarLayout.OnOffsetChangedListener {

        /**
         * The collapse delay is read from an integer resource and used as milliseconds for the
         * delayed message.
         */
        private val delay = appBar.context.resources.getInteger(R.integer.app_bar_collapse_delay).toLong()

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // The bar is fully collapsed when the offset is minus the scroll range; for example, a
            // range of 200 with an offset of -200. The hasMessages check keeps repeated offset
            // events from queueing a second message.
            if (appBarLayout.totalScrollRange == -verticalOffset && !hasMessages(1)) {
                sendEmptyMessageDelayed(1, delay)
            }
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // Removing itself makes the notification fire at most once for each setAppBar
                // call.
                appBar.removeOnOffsetChangedListener(this)
                presenter?.onHeaderCollapsed()
            }
        }
    }

    companion object {
        /**
         * The enabled state comes first, because ColorStateList picks the first matching entry,
         * and the empty set catches every other state.
         */
        private val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )
    }
}
