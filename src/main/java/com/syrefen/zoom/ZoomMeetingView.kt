/*
 * A vertical LinearLayout that inflates its layout and acts as a ZoomScreen. The presenter drives
 * it through setEventName, setButton and setState. Window and lifecycle events are forwarded to
 * the presenter, and the rest go to ViewLifecycleDefaults. presenter must be assigned before the
 * view is attached, or onAttachedToWindow throws UninitializedPropertyAccessException.
 */
package com.syrefen.zoom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ZoomViewBinding

class ZoomMeetingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), ZoomScreen, ViewLifecycleListener, ScreenNamed {

    lateinit var presenter: ZoomViewPresenter

    /**
     * Only setTitle assigns this, so reading it before setTitle throws.
     */
    override lateinit var screenName: String

    private val binding: ZoomViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent adds the layout's views as children of this view.
        binding = ZoomViewBinding.inflate(inflater, this)
        fitsSystemWindows = true
        orientation = VERTICAL
    }

    fun setTitle(title: String) {
        screenName = title
        binding.toolbar.title = title
    }

    override fun setEventName(name: CharSequence) {
        binding.eventNameTextView.text = name
    }

    /**
     * Each call shows a new dialog with the text as its message and a positive button that invokes
     * action. It does not touch the launch button.
     */
    override fun setButton(text: CharSequence, action: () -> Unit) {
        MaterialAlertDialogBuilder(context, 0).apply {
            setMessage(text)
            setPositiveButton(MeetingStrings.positiveButton) { _, _ -> action() }
        }.create().show()
    }

    override fun setState(state: ZoomScreen.ButtonState) {
        binding.launchButton.also {
            it.text = state.buttonText
            // The button is enabled only when a listener exists, and a null listener also clears
            // the previous one.
            it.isEnabled = state.clickListener != null
            it.setOnClickListener(state.clickListener)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDestroy()
    }

    override fun onViewDisappeared() {
        ViewLifecycleDefaults.onViewDisappeared(this)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // The presenter's view is detached each time the window regains focus, and losing focus
        // does nothing.
        if (hasWindowFocus) {
            presenter.detachView()
        }
    }

    override fun onViewDestroyed() {
        ViewLifecycleDefaults.onViewDestroyed(this)
    }

    override fun onViewWillDisappear() {
        presenter.onViewWillDisappear()
    }

    override fun onViewAppeared() {
        presenter.onViewAppeared()
    }

    override fun onViewAdded() {
        ViewLifecycleDefaults.onViewAdded(this)
    }
}
