/*
 * Shows an invitation with accept and decline buttons and passes each click to an
 * InvitationPresenter, which drives the view back through the InvitationView methods. setPresenter
 * has to be called before the view is attached to a window, because attaching calls presenter.bind
 * and detaching calls presenter.unbind. Both calls are skipped in edit mode, so layout previews
 * need no presenter.
 */
package com.syrefen.chats.ui.chat.messages.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.view.hideWithAction
import com.syrefen.view.slideInFromBottom
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ChatInvitationBinding
import resources.ChatStringResources

class ChatInvitationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), InvitationView {

    private val binding: ChatInvitationBinding

    /**
     * lateinit: a click, attach or detach before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: InvitationPresenter

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as parent places the layout's views directly under this
        // ConstraintLayout.
        binding = ChatInvitationBinding.inflate(inflater, this)
        binding.accept.setOnClickListener { presenter.onAcceptButtonClicked() }
        binding.decline.setOnClickListener { presenter.onDeclineButtonClicked() }
    }

    fun setPresenter(presenter: InvitationPresenter) {
        this.presenter = presenter
    }

    override fun showError(error: CharSequence) {
        // Theme override 0 means the dialog takes its theme from the context.
        MaterialAlertDialogBuilder(context, 0).apply {
            setMessage(error)
            setPositiveButton(ChatStringResources.ok, null)
        }.create().show()
    }

    override fun enableButtons() {
        binding.container.hideWithAction()

        binding.accept.isEnabled = true
        // Cancelling first stops a fade still running from disableButtons before the new fade
        // starts.
        binding.accept.animate().cancel()
        binding.accept.animate().alpha(1F)

        binding.decline.isEnabled = true
        binding.decline.animate().cancel()
        binding.decline.animate().alpha(1F)
    }

    override fun disableButtons() {
        binding.container.slideInFromBottom()

        binding.accept.isEnabled = false
        binding.accept.animate().cancel()
        // Disabled buttons stay faintly visible at 20% opacity instead of disappearing.
        binding.accept.animate().alpha(0.2F)

        binding.decline.isEnabled = false
        binding.decline.animate().cancel()
        binding.decline.animate().alpha(0.2F)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.bind(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.unbind()
        }
    }

    /**
     * The accept button's text is coloured with the same colour as the background.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        binding.accept.setTextColor(color)
    }
}
