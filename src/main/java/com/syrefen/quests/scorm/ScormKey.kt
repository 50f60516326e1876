/*
 * Identifies a SCORM view and builds it: createView makes a ScormView whose view model comes from
 * Koin, given the id and a QuestDataStore created from the quest data. Equality and hashing use
 * only the id, so two keys that differ only in quest data are equal.
 */
package com.syrefen.quests.scorm

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import app.quests.QuestData
import app.quests.QuestDataStore
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class ScormKey(
    private val scormId: Long,
    private val questData: QuestData
) : ViewKey, KoinComponent, Parcelable {

    override fun createView(context: Context) = ScormView(context).apply {
        setViewModel(getViewModel {
            parametersOf(ScormViewModel.Params(
                id = scormId,
                quest = get<QuestDataStore> { parametersOf(questData) }
            ))
        })
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScormKey) return false
        return scormId == other.scormId
    }

    override fun hashCode() = scormId.hashCode()

    override fun toString() = "Scorm[scormId=$scormId]"

    override fun describeContents() = 0

    /**
     * Writes the id first and the quest data second, and createFromParcel must read them back in
     * this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(scormId)
        out.writeParcelable(questData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScormKey> = object : Parcelable.Creator<ScormKey> {
            override fun createFromParcel(parcel: Parcel) = ScormKey(
                scormId = parcel.readLong(),
                questData = parcel.readParcelable(ScormKey::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ScormKey>(size)
        }
    }
}
