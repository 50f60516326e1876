/*
 * Identifies the hide screen for one profile id and builds its view, wiring a presenter to a model
 * for that id and to a router that closes by pressing back on the host activity. Parcelling writes
 * only the id, and equality and hashing use only the id.
 */
package com.syrefen.profile.ui.hide

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import activity.findActivity

internal class HideProfileKey(private val profileId: Long) : ViewKey, Parcelable
{
	override fun createView(context: Context): HideProfileView {
		return HideProfileView(context).apply {
			setPresenter(HideProfilePresenter(context, HideProfileModel(profileId), BackPressRouter(context)))
		}
	}

	private class BackPressRouter(private val context: Context) : HideRouter
	{
		override fun close() {
			context.findActivity().onBackPressed()
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeLong(profileId)
	}

	override fun equals(other: Any?) = when
	{
		this === other -> true
		other !is HideProfileKey -> false
		else -> profileId == other.profileId
	}

	override fun hashCode() = profileId.hashCode()

	// Every id gives the same text, so this cannot tell two keys apart.
	override fun toString() = "HideProfile"

	companion object
	{
		@JvmField
		val CREATOR = Creator()
	}

	internal class Creator : Parcelable.Creator<HideProfileKey>
	{
		override fun createFromParcel(parcel: Parcel) = HideProfileKey(parcel.readLong())
		override fun newArray(size: Int) = arrayOfNulls<HideProfileKey?>(size)
	}
}
