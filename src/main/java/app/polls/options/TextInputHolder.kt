/*
 * Wraps one text input field for a poll item and reports user edits through the callback with the
 * bound item's key. Set item before bindText, so that the watcher compares the new text against
 * that item's text.
 */
package app.polls.options

import android.text.Editable
import android.text.TextWatcher
import com.syrefen.polls.data.PollQuestionKey
import com.google.android.material.textfield.TextInputLayout
import viewholder.BindingViewHolder

class TextInputHolder
constructor(view: TextInputLayout, onTextChanged: (PollQuestionKey, String) -> Unit) :
	BindingViewHolder<TextInputLayout>(
		view
	) {

	var item: PollItem? = null

	init {
		view.editText?.addTextChangedListener(
			object : TextWatcher {

				override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) =
					Unit

				override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) =
					Unit

				override fun afterTextChanged(editable: Editable?) {

					// Edits made before any item is bound are ignored.
					val current = item ?: return
					val text = editable?.toString().orEmpty()
					// Text equal to the item's own text is not reported, so bindText does not echo
					// back as a user edit.
					if (current.text != text) onTextChanged(current.key, text)
				}
			})
	}

	fun bindText(text: String?) {

		val editText = view.editText ?: return
		// Equal text is left alone, so the watcher does not run again.
		if (editText.text.toString() != text) editText.setText(text)
	}
}
