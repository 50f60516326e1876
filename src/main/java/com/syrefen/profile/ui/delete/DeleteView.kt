/*
 * Shows a single delete-account button whose clicks go to the presenter, and builds a confirmation
 * dialog in which the destructive button stays hidden until the user types the exact confirmation
 * word. When the dialog content attaches, AttachListener sets its margins, hides the negative
 * button and links ConfirmTextWatcher to it. Before the first draw, FocusRunnable focuses the text
 * field and then posts ShowKeyboardRunnable. The presenter must be assigned before this view
 * attaches, because attaching hands the view to it and detaching calls its onDestroy.
 */
package com.syrefen.profile.ui.delete

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.getSystemService
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import com.syrefen.view.fadeIn
import com.syrefen.view.hideWithAction
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import com.syrefen.widget.TextInputLayout
import app.binding.ButtonBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import res.ResourceLayouts
import res.StringRes
import res.ThemeRes

internal class DeleteView @JvmOverloads constructor(context: Context,
                                                    attributes: AttributeSet? = null,
                                                    defStyle: Int = 0) : LinearLayout(context, attributes, defStyle), DeleteProfileView {

    /**
     * Opens the soft keyboard for the view: on API 30 and up through the window insets controller,
     * below that through InputMethodManager; either call is skipped when its receiver is null.
     */
    private class ShowKeyboardRunnable(private val view: View) : Runnable {

        override fun run() {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> view.windowInsetsController?.show(WindowInsets.Type.ime())
                else -> view.context.getSystemService<InputMethodManager>()?.showSoftInput(view, 0)
            }
        }
    }

    /**
     * Focus is requested first and the keyboard request is posted afterwards, so the keyboard is
     * asked for once the view already holds focus.
     */
    private class FocusRunnable(private val target: View) : Runnable {

        override fun run() {
            target.requestFocus()
            target.post(ShowKeyboardRunnable(target))
        }
    }

    // Reveals the button only while the typed text is exactly "DELETE".
    private class ConfirmTextWatcher(private val button: Button) : TextWatcher {

        override fun afterTextChanged(what: Editable?) {
            // The match is exact and case-sensitive: "delete" or "DELETE " keeps the button
            // hidden, and removing one character after a match hides it again.
            if (what.toString() == "DELETE") {
                button.fadeIn()
            } else {
                button.hideWithAction()
            }
        }

        override fun beforeTextChanged(what: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun onTextChanged(what: CharSequence?, start: Int, before: Int, after: Int) = Unit
    }

    // Sets up the confirmation input once the dialog content gets attached.
    private class AttachListener(
        private val anchor: View,
        private val content: View,
        private val dialog: AlertDialog
    ) : OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(view: View) {
            // Removed first so the setup runs only on the first attach, not again if the content
            // is detached and reattached.
            anchor.removeOnAttachStateChangeListener(this)

            content.updateLayoutParams<MarginLayoutParams> {
                // 12dp is converted to pixels with the system display metrics (for example 24 px
                // at a density of 2.0), then applied to all four sides.
                val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()

                leftMargin = value
                topMargin = value
                rightMargin = value
                bottomMargin = value
            }

            // The listener runs once dialog.show() has attached the content, so the dialog's
            // buttons exist here; the negative button is the delete action and starts fully
            // transparent and gone until ConfirmTextWatcher reveals it.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                alpha = 0f
                visibility = View.GONE
            }

            (content as TextInputLayout).editText?.apply {
                addTextChangedListener(ConfirmTextWatcher(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)))
                // Waits for the first draw pass so the field is laid out in the window before it
                // takes focus.
                doOnPreDraw {
                    FocusRunnable(it).run()
                }
            }
        }

        override fun onViewDetachedFromWindow(view: View) = Unit
    }

    /**
     * Must be set before the view is attached, since onAttachedToWindow reads it.
     */
    lateinit var presenter: DeleteProfilePresenterApi

    /**
     * Inflates the button layout directly into this vertical LinearLayout.
     */
    private val binding = ButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        binding.button.setText(StringRes.deleteAccount)
        binding.button.setOnClickListener(::onDeleteClicked)
    }

    private fun onDeleteClicked(view: View) {
        presenter.onCancel()
    }

    override fun showError(what: CharSequence) {
        MaterialDialogBuilder(context, 0)
            .setMessage(what)
            .setPositiveButton(StringRes.ok, null)
            .create().show()
    }

    override fun dismiss() {
        // The negative button carries the delete action that calls onConfirmDelete, while the
        // positive button only closes the dialog.
        val dialog = MaterialDialogBuilder(context, ThemeRes.alertDialog)
            .setTitle(StringRes.title)
            .setMessage(StringRes.message)
            .setNegativeButton(StringRes.delete) { _, _ -> presenter.onConfirmDelete() }
            .setPositiveButton(StringRes.cancel, null)
            .create()

        val content = View.inflate(context, ResourceLayouts.deleteConfirmation, null)
        when {
            ViewCompat.isAttachedToWindow(content) -> {
                content.updateLayoutParams<MarginLayoutParams> {
                    val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()

                    leftMargin = value
                    topMargin = value
                    rightMargin = value
                    bottomMargin = value
                }

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                    alpha = 0f
                    visibility = View.GONE
                }

                (content as TextInputLayout).editText?.apply {
                    addTextChangedListener(ConfirmTextWatcher(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)))
                    doOnPreDraw {
                        FocusRunnable(it).run()
                    }
                }
            }
            else -> content.addOnAttachStateChangeListener(AttachListener(content, content, dialog))
        }
        // The content is set after the listener is registered, so the attach triggered by show()
        // runs the setup.
        dialog.setView(content)
        dialog.show()
    }

    override fun hideProgress() {
        binding.button.setIconResourceAndEnabled()
    }

    override fun showProgress() {
        binding.button.showSpinner()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Notifies the presenter through onDestroy each time the view leaves the window.
        presenter.onDestroy()
    }
}
