/*
 * Lets the user type a custom meeting location: the layout is inflated into this view, the toolbar
 * save action sends the trimmed text to the presenter, and the presenter drives focus, keyboard,
 * progress and text back through the EditLocationView calls. The presenter must be assigned before
 * the view appears, since appearing binds it and disappearing unbinds it.
 */
package com.syrefen.meetings.ui.locations.local

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.getSystemService
import androidx.core.view.OneShotPreDrawListener
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.toolbar.menu.ProgressMenuView
import com.syrefen.view.applyImePadding
import databinding.ViewCustomLocationBinding
import res.R

class CustomLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), EditLocationView, ViewLifecycleListener,
  ScreenNamed
{
    override val screenName = "Meetings: Custom location"

    lateinit var presenter: EditLocationPresenter

    private val binding = ViewCustomLocationBinding.inflate(
        LayoutInflater.from(context), this
    ).also {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        orientation = VERTICAL
        applyImePadding()
        
        it.locationInput.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            // The raw type only changes what the keyboard is told, keeping the Done action set
            // above alongside sentence capitalisation and the multi-line flag.
            setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        }

        it.toolbar.apply {
            setOnMenuItemClickListener { submitLocation(it) }
            inflateMenu(R.menu.custom_location)
        }
    }

    // Must stay declared after binding: initializers run in order and the save item exists only
    // once the menu is inflated, and the cast throws if its action view is another type.
    private val progressMenu = binding.toolbar.menu.findItem(R.id.save).actionView as ProgressMenuView

    private fun submitLocation(item: MenuItem): Boolean {
        var result = false
        if (item.itemId == R.id.save) {
            // True is returned only for the save item, leaving other menu clicks unhandled.
            presenter.onSaveClick(binding.locationInput.text.toString().trim())
            result = true
        }
        return result
    }

    // Focuses the input and shows the keyboard once the input is about to be drawn
    override fun hideLoader() {
        OneShotPreDrawListener.add(binding.locationInput) {
            binding.locationInput.requestFocus()

            // Posting defers the keyboard request until after focus is requested; Android R and
            // later use the insets controller, older versions use InputMethodManager, and a null
            // controller or service skips the request.
            binding.locationInput.post {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    binding.locationInput.windowInsetsController?.show(WindowInsets.Type.ime())
                } else {
                    (binding.locationInput.context.getSystemService<InputMethodManager>())?.showSoftInput(binding.locationInput, 0)
                }
            }
        }
    }

    override fun enableSave() {
        // Cancelling first lets the fade to full opacity start from the current alpha.
        binding.locationInput.animate().cancel()
        binding.locationInput.animate().alpha(1f)
    }

    override fun showProgress() {
        progressMenu.isEnabled = false
        progressMenu.showProgress()
    }

    override fun hideProgress() {
        // Hides the keyboard with the same API-level split used to show it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.locationInput.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            (binding.locationInput.context.getSystemService<InputMethodManager>())?.hideSoftInputFromWindow(binding.locationInput.windowToken, 0)
        }
    }

    override fun setText(text: String) {
        binding.locationInput.setText(text)
        // Puts the cursor after the last character.
        binding.locationInput.setSelection(text.length)
    }

    override fun onViewAdded() = ViewLifecycleDefaults.onViewAdded(this)

    override fun onViewAppeared() {
        presenter.bind(this)
    }

    override fun onViewDestroyed() = ViewLifecycleDefaults.onViewDestroyed(this)

    override fun onViewDisappeared() {
        presenter.unbind()
    }

    override fun onViewWillDisappear() = ViewLifecycleDefaults.onViewWillDisappear(this)
}
