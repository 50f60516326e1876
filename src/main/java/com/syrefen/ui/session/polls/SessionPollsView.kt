/*
 * Shows a session's poll list and reports clicks to a presenter. Rows are rendered by
 * PollAdapterModule, the presenter is attached and detached with the window, and errors appear as
 * a dialog with a single OK button. When the view appears, it hides the soft keyboard.
 */
package com.syrefen.ui.session.polls

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.getSystemService
import appbar.AppBarAware
import appbar.setScrollable
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.widget.SpacingItemDecoration
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.SessionPollsBinding
import resources.R

/**
 * The view with a list of polls in a session.
 */
class SessionPollsView @JvmOverloads constructor(

	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,

) : FrameLayout(context, attrs, defStyleAttr), PollsView, AppBarAware, ViewLifecycleListener {

	/**
	 * Must be set before the view is attached to a window or a row is clicked, or reading it
	 * throws; the click lambda reads it only at click time.
	 */
	lateinit var presenter: PollsPresenter

	private val binding = SessionPollsBinding.inflate(LayoutInflater.from(context), this)
	private val adapter = DiffDataSource<ModularItem>()

	init {
		binding.list.layoutManager = createLinearLayoutManager(context)
		// Spacings are given in dp
		val horizontalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
		val verticalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
		// The spacing is the same on opposite sides: 16dp left and right, 4dp top and bottom,
		// converted with the system display density. At density 2.0 that gives 32px and 8px, and
		// toInt drops any fraction.
		binding.list.addItemDecoration(SpacingItemDecoration(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing))
		binding.list.adapter = buildAdapter(adapter, PollAdapterModule { item, _ -> presenter.onItemClick(item) })
	}

	override fun showItems(items: List<ModularItem>) {
		adapter.replaceItems(items)
	}

	/**
	 * expanded is ignored; the app bar is always made scrollable.
	 */
	override fun setupAppBar(appBar: AppBarLayout, expanded: Boolean) {
		appBar.setScrollable(true)
	}

	override fun showError(@StringRes messageId: Int) {
		MaterialAlertDialogBuilder(context).setMessage(messageId).setPositiveButton(R.string.dialog_ok, null).show()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		presenter.attach(this)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		presenter.detach()
	}

	override fun onViewAppeared() {
		// From API 30 the insets controller hides the keyboard; the controller is null when the
		// view has no window, and then nothing happens. Older versions use InputMethodManager with
		// the window token.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			windowInsetsController?.hide(WindowInsets.Type.ime())
		} else {
			context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
		}
	}
}
