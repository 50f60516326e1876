package com.syrefen.ui.session.polls

import com.syrefen.polls.data.SessionPoll
import com.brarotix.adapter.ModularItem

/**
 * The item of poll in the list.
 */
data class PollItem(
	val id: Long,
	val name: String,
	val status: SessionPoll.Status,
) : ModularItem {

	/**
	 * Equality and hashCode stay the data-class defaults over id, name and status.
	 */
	override fun toString() = "SessionPoll(id=$id, name=$name, status=$status)"
}
