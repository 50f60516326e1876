/*
 * Combines an edit field, a row of digit views and a row of dots into a fixed-length PIN entry,
 * and publishes the PIN through a replaying flow. Each text change runs readPin, which pads or
 * trims the field text to the current length and refreshes the shared dots array. It then passes
 * the padded string to the digit row and the dots to PinDotsView before emitting it. setPinLength
 * gives the array its size; until then the length is zero and every emitted PIN is empty. A long
 * press offers to paste clipboard text, and requestFocusWithIme brings up the keyboard once the
 * field is laid out.
 */
package com.syrefen.auth.enterpin.field

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import app.auth.databinding.PinEntryBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import resources.Menus

/**
 * Visual PIN input.
 */
internal class EnterPinView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

  private val binding: PinEntryBinding =
      PinEntryBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Replays the last PIN to new collectors; tryEmit is used because it never suspends, so it can
   * be called from view callbacks.
   */
  private val mutablePinFlow = MutableSharedFlow<String>(replay = 1)

  /**
   * One flag per PIN slot, true where the slot is still empty; readPin rewrites it in place, and
   * PinDotsView holds this same array after setDots.
   */
  private var dots: BooleanArray = booleanArrayOf()

  /**
   * A flow of the current PIN code (filled or not).
   */
  val pinFlow: Flow<String>
    get() = mutablePinFlow

  init {
    with(binding) {
      pinEditText.setOnEditorActionListener(EnterKeyListener(EditorInfo.IME_ACTION_DONE, this@EnterPinView))
      pinEditText.setOnLongClickListener { showPasteMenu(context, it) }

      pinEditText.addTextChangedListener(
          object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
              // Do nothing.
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
              // Do nothing.
            }

            // readPin must run first because it fills the dots array that setDots reads. Example
            // with length 4 and text "12": pin becomes "12" plus two spaces, and dots become
            // false, false, true, true.
            override fun afterTextChanged(editable: Editable?) {
              val pin = readPin()
              pinDots.setDots(dots)
              pinInput.setText(pin)

              mutablePinFlow.tryEmit(pin)
            }
          }
      )
    }
  }

  /**
   * Text of the first clip item whose text is non-empty, or null when there is no clipboard
   * service, no clip, or only empty items.
   */
  private val clipboardText: String?
    get() {
      val clipboardManager = context.getSystemService<ClipboardManager>()

      val clip = clipboardManager?.primaryClip
      if (clipboardManager != null && clip != null) {
        (0 until clip.itemCount).forEach { index ->
          val clipItem = clip.getItemAt(index)

          val itemText = clipItem?.text

          if (itemText != null && itemText.isNotEmpty()) {
            return clipItem.text.toString()
          }
        }
      }

      return null
    }

  /**
   * Returns true even when the clipboard has no text and no menu appears, so the long press is
   * always consumed.
   */
  private fun showPasteMenu(context: Context, view: View): Boolean {
    clipboardText?.let { text ->
      PopupMenu(context, binding.pinEditText, Gravity.TOP).apply {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(Menus.paste, menu)

        setOnMenuItemClickListener { menuItem ->
          pasteFromClipboard(text, menuItem)
        }

        show()
      }
    }

    return true
  }

  /**
   * Appends to the current text rather than replacing it; anything past the PIN length is cut off
   * by readPin when the watcher fires.
   */
  private fun pasteFromClipboard(text: String, menuItem: MenuItem): Boolean {
    val currentPin = binding.pinEditText.text.toString()
    binding.pinEditText.setText(currentPin + text)

    return true
  }

  private class EnterKeyListener constructor(
      private val imeDone: Int,
      private val view: EnterPinView) :
      TextView.OnEditorActionListener {

    /**
     * Only the done action is handled. The current PIN is emitted again, and collectors receive it
     * even if it has not changed, because a shared flow does not drop repeated values.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
      return if (imeDone == actionId) {

        this.view.mutablePinFlow.tryEmit(this.view.readPin())
        true
      } else {
        false
      }
    }
  }

  /**
   * Opens the IME to input additional PIN's digits.
   */
  fun requestFocusWithIme() {
    // Waits until the field is about to draw, then focuses it and posts the keyboard request so
    // that it runs after the focus change.
    binding.pinEditText.doOnPreDraw {
      FocusImeRunnable(
          it,
          binding.pinEditText).run()
    }
  }

  private class FocusImeRunnable(
      private val preDrawView: View,
      private val editText: View) : Runnable {

    override fun run() {
      editText.requestFocus()
      editText.post(ShowImeRunnable(editText))
    }

    private class ShowImeRunnable constructor(private val view: View) : Runnable {

      override fun run() {
        // On API 30 and above the window insets controller shows the IME; older versions fall back
        // to InputMethodManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          view.windowInsetsController?.show(WindowInsets.Type.ime())
          return
        }

        view.context.getSystemService<InputMethodManager>()
            ?.showSoftInput(view, 0)
      }
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.pinEditText.isEnabled = enabled
    // Only the digit row is dimmed; the dot row keeps its alpha.
    binding.pinInput.alpha = if (enabled) 1f else 0.3f
  }

  /**
   * Enables autofill of the PIN input as OTP.
   */
  fun setOtpAutofillEnabled(enabled: Boolean) {
    // Passing null clears the autofill hint.
    ViewCompat.setAutofillHints(binding.pinEditText, if (enabled) "smsOTPCode" else null)
  }

  /**
   * Sets the current PIN field's value.
   */
  fun setPin(pin: String) {
    // Equal values are skipped, so the watcher does not run and the same PIN is not emitted again.
    if (binding.pinEditText.text?.toString() != pin) {
      binding.pinEditText.setText(pin)
    }
  }

  /**
   * Changes the PIN field.
   */
  fun setPinLength(length: Int) {
    // A new array starts all false; readPin then refills it and trims the field if its text is
    // longer than the new length.
    dots = BooleanArray(length)

    val pin = readPin()

    binding.pinInput.setText(pin)
    binding.pinDots.setDots(dots)
  }

  /**
   * Reads current PIN's state and makes it filled.
   */
  private fun readPin(): String {
    val editable = binding.pinEditText.text ?: return ""

    // Editable.replace changes the field's own text, so extra characters are removed from the
    // input, not just left out of the result. Example: length 4 and text "123456" leave "1234" in
    // the field.
    val filled = if (editable.length > dots.size) {
      editable.replace(dots.size, editable.length, "")
    } else {
      editable
    }.let {
      if (it.length < dots.size) {
        val filler = " ".repeat(dots.size - it.length)

        "$it$filler"
      } else {
        it.toString()
      }
    }

    for (i in dots.indices) {
      // A space marks a slot that has not been filled.
      dots[i] = filled[i] == ' '
    }

    return filled
  }
}
