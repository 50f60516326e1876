/*
 * Identifies the poll results screen for navigation and survives being written to and read from a
 * Parcel. createView builds the view and hands it a view model, passing a context wrapper and the
 * poll params as parameters. Equality and hashing use only the poll id, so two keys for the same
 * poll with different names are equal.
 */
package com.syrefen.polls.ui.results

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.app.ResourceHelper as ContextHolder
import com.syrefen.flow.ViewKey
import com.syrefen.polls.ui.results.PollResultsModel.PollResultsParams
import androidx.lifecycle.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

internal class PollResultsKey(
    private val pollId: Long,
    private val pollName: String?
) : ViewKey, KoinComponent {

	override fun createView(context: Context): PollResultsView {
		val view = PollResultsView(context)
		view.setViewModel(
			view.getViewModel<PollResultsViewModel> {
				parametersOf(
					ContextHolder(context),
					PollResultsParams(pollId, pollName)
				)
			}
		)
		return view
	}

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PollResultsKey) return false
		return pollId == other.pollId
	}

	override fun hashCode(): Int {
		return pollId.hashCode()
	}

	override fun toString() = "PollResults[poll=$pollId]"

	/**
	 * The write order must match createFromParcel, which reads the long first and then the
	 * nullable name.
	 */
	override fun writeToParcel(out: Parcel, i: Int) {
		out.writeLong(pollId)
		out.writeString(pollName)
	}

	class ParcelCreator : Parcelable.Creator<PollResultsKey> {
		override fun createFromParcel(parcel: Parcel) = PollResultsKey(parcel.readLong(), parcel.readString())

		override fun newArray(size: Int) = arrayOfNulls<PollResultsKey>(size)
	}

	/**
	 * The companion is named CREATOR and delegates to ParcelCreator, giving the static CREATOR
	 * field that Parcelable requires.
	 */
	companion object CREATOR : Parcelable.Creator<PollResultsKey> by ParcelCreator()
}
