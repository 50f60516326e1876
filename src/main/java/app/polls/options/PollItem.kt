/*
 * Holds one poll text field's state for a list adapter: a question key, nullable text and an
 * enabled flag. Equality and hash cover all three, so diffing sees any field change.
 */
package app.polls.options

import com.syrefen.polls.data.PollQuestionKey
import com.brarotix.adapter.ModularItem

class PollItem(val key: PollQuestionKey, val text: String?, private val enabled: Boolean) :
	ModularItem {

	val isEnabled
		get() = enabled

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PollItem) return false

		if (key != other.key) return false
		if (text != other.text) return false
		if (enabled != other.enabled) return false

		return true
	}

	override fun hashCode(): Int {
		var result = key.hashCode()
		// A null text adds 0 to the hash.
		result = 31 * result + (text?.hashCode() ?: 0)
		result = 31 * result + (if (enabled) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "Item(key=$key, text=$text, enabled=$enabled)"
	}
}
