/*
 * Acts as the navigation key for the completion screen. It builds a QuestCompleteView and gets a
 * QuestCompleteViewModel scoped to that view, passing the key's four values as the model's
 * parameters. It also writes itself to a Parcel and is rebuilt from one, so it survives saved
 * state.
 */
package com.syrefen.quests.completion

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import app.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import com.syrefen.flow.AnimationDuration
import com.syrefen.flow.ViewKey

class QuestCompleteKey(
    override val duration: Long,
    private val questName: String,
    private val title: String,
    private val text: String
) : ViewKey, AnimationDuration {
    /**
     * The view itself is passed as the ViewModel owner, so the model is kept in that view's own
     * store.
     */
    override fun createView(context: Context): QuestCompleteView = QuestCompleteView(context).apply {
        setViewModel(
            getViewModel(
                null,
                QuestCompleteViewModel::class,
                { ViewModelOwner.from(this) },
                {
                    parametersOf(
                        QuestCompleteViewModel.QuestCompleteParams(duration, questName, title, text)
                    )
                }
            )
        )
    }

    override fun describeContents() = 0

    /**
     * The order written here is what createFromParcel expects, so changing one without the other
     * reads values back into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeString(questName)
        out.writeString(title)
        out.writeString(text)
    }

    override fun toString(): String = "QuestComplete[questId=$duration]"

    /**
     * Two keys are equal when their duration matches, even if their name, title or text differ.
     * hashCode uses the same field so the two stay consistent.
     */
    override fun equals(other: Any?) = (this === other)
            || ((other is QuestCompleteKey) && (this.duration == other.duration))

    override fun hashCode(): Int = duration.hashCode()

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<QuestCompleteKey> = QuestCompleteKeyCreator()
    }

    class QuestCompleteKeyCreator : Parcelable.Creator<QuestCompleteKey> {
        override fun createFromParcel(parcel: Parcel) = QuestCompleteKey(
            parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<QuestCompleteKey?> = arrayOfNulls(size)
    }
}
