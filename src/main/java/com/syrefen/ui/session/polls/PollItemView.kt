/*
 * Shows one poll row: a name and a status label whose text and colour depend on the poll's status,
 * and the label is hidden for polls not yet started.
 */
package com.syrefen.ui.session.polls

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.syrefen.polls.data.SessionPoll
import com.syrefen.withAlpha
import databinding.PollItemBinding
import resources.R

/**
 * The view with information about a poll.
 */
class PollItemView @JvmOverloads constructor(

	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,

) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val binding = PollItemBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * The text and the background tint come from one colour, so they always match; the background
	 * uses a faint version of it through withAlpha(0.1f).
	 */
	private fun setStatusColor(@ColorInt color: Int) {
		binding.statusView.setTextColor(color)
		ViewCompat.setBackgroundTintList(binding.statusView, ColorStateList.valueOf(color.withAlpha(0.1f)))
	}

	fun setName(name: String) {
		binding.name.text = name
	}

	/**
	 * Each branch sets visibility itself because the view is rebound to other polls, so a label
	 * hidden for a NOT_STARTED poll must be shown again. Any status other than FINISHED or
	 * NOT_STARTED is shown as in progress with the default colour.
	 */
	fun setStatus(status: SessionPoll.Status) {
		when (status) {
			SessionPoll.Status.FINISHED -> {
				binding.statusView.visibility = View.VISIBLE
				binding.statusView.setText(R.string.poll_finished)
				setStatusColor(ContextCompat.getColor(context, R.color.status_finished))
			}
			SessionPoll.Status.NOT_STARTED -> {
				binding.statusView.visibility = View.GONE
			}
			else -> {
				binding.statusView.visibility = View.VISIBLE
				binding.statusView.setText(R.string.poll_in_progress)
				setStatusColor(ContextCompat.getColor(context, R.color.status_default))
			}
		}
	}
}
