/*
 * Shows the speakers of a session in one of two layouts. A single speaker gets a photo, a name and
 * an optional company line. Several speakers get an icon and one text line of all their names. An
 * empty list hides the whole view. Each call first clears the photo, so a reused view never keeps
 * a previous speaker's image.
 */
package com.syrefen.ui.schedule.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.db.ScheduleSpeaker
import com.syrefen.ui.widget.loadImage
import com.squareup.picasso.Picasso
import databinding.SessionReportSpeakersBinding
import formatting.NameFormatter
import res.R

/**
 * Отображает спикеров с учетов доклада.
 */
internal class SessionReportSpeakersView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Разметка вью.
	 */
	private val binding = SessionReportSpeakersBinding.inflate(LayoutInflater.from(this.context), this)

	fun setSpeakers(speakers: List<ScheduleSpeaker>) {
		// Cancels any pending load so that a late result for an earlier speaker cannot land in
		// this view.
		Picasso.get().cancelRequest(binding.photoView)
		binding.photoView.setImageDrawable(null)

		// Child views keep their last visibility while hidden, and the next non-empty call sets
		// them again.
		if (speakers.isEmpty()) {
			visibility = View.GONE
		} else {
			visibility = View.VISIBLE

			if (speakers.size == 1) {
				binding.iconView.visibility = View.GONE
				binding.speakerView.visibility = View.GONE

				val speaker = speakers.first()
				binding.nameView.text = NameFormatter.format(speaker.firstName, speaker.lastName)
				binding.nameView.visibility = View.VISIBLE

				// Without a company, the name may take two lines to fill the freed space. With a
				// company, the name is cut to one line.
				if (speaker.company.isNullOrEmpty()) {
					binding.companyView.visibility = View.GONE
					binding.companyView.text = null
					binding.nameView.isSingleLine = false
					binding.nameView.maxLines = 2
				} else {
					binding.companyView.visibility = View.VISIBLE
					binding.companyView.text = speaker.company
					binding.nameView.isSingleLine = true
					binding.nameView.maxLines = 1
				}

				binding.photoView.visibility = View.VISIBLE
				binding.photoView.loadImage(speaker.thumbnail, R.drawable.speaker_placeholder)
			} else {
				binding.photoView.visibility = View.GONE
				binding.nameView.visibility = View.GONE
				binding.companyView.visibility = View.GONE

				binding.iconView.visibility = View.VISIBLE
				// The joined list of names may wrap over any number of lines.
				binding.speakerView.maxLines = Int.MAX_VALUE
				// Names are joined with the default ", " separator, so three speakers give three
				// formatted names with two separators.
				binding.speakerView.text = speakers.joinToString { NameFormatter.format(it.firstName, it.lastName) }
				binding.speakerView.visibility = View.VISIBLE
			}
		}
	}
}
