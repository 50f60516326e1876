/*
 * A checkable button that is tied to one agenda item and shows whether it is a favorite. Assigning
 * item copies the item's favorite flag into the checked state without reporting it as a change.
 * After that, each toggle by the user calls action with the item and the new state. When the
 * button is attached to a window, the parent's touch area grows by 12 dp.
 */
package com.syrefen.ui.schedule.common.view

import app.agenda.AgendaItem
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.CompoundButton
import com.syrefen.view.expandParentTouchArea
import res.R
import widget.CheckableButton

/**
 * Отображает и позволяет установить избранное для доклада.
 */
internal class SessionFavoriteButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = R.attr.sessionFavoriteButtonStyle
) :
	CheckableButton(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {

	/**
	 * Доклад, линкованный с виджетом.
	 */
	var item: AgendaItem.ContentItem? = null
		set(value) {
			field = value

			// Assigning null leaves the current checked state and listener unchanged.
			value?.let {
				// The listener is removed while the state is synced, so that copying the flag does
				// not call action as if the user had tapped.
				this.setOnCheckedChangeListener(null)
				this.isChecked = value.isFavorite
				this.setOnCheckedChangeListener(this)
			}
		}

	/**
	 * Выполняемое при изменении флага избранное действие.
	 */
	var action: ((AgendaItem.ContentItem, Boolean) -> Unit)? = null

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The 12 dp margin is converted to pixels with the system display metrics, not the view's
		// own resources.
		expandParentTouchArea(
			TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
		)
	}

	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		// A toggle made before both item and action are set is ignored silently.
		val item = item ?: return
		val action = action ?: return

		action(item, isChecked)
	}
}
