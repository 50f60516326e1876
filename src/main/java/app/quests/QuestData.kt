/*
 * Parcelable snapshot of a quest and its current stage, with an optional final message and an
 * optional poll nested as their own Parcelables. writeToParcel emits fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field means changing both together. Enums travel as their names and Booleans as 0/1 ints. Each
 * nullable value other than a String is preceded by a 0/1 presence flag.
 */
package app.quests

import android.os.Parcel
import android.os.Parcelable

import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestStageType

data class QuestData(
        val mode: QuestMode,
        val questId: Long,
        val questCompleted: Boolean,
        val questName: String,
        val questFinalMessage: Boolean,
        val stageId: Long,
        val stageCompleted: Boolean,
        val stageName: String,
        val stageType: QuestStageType,
        val stageFinalMessage: FinalMessage?,
        val poll: Poll?,
        val pollButtonText: String?,
        val freeOrder: Boolean?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name so createFromParcel can rebuild it with valueOf. An unknown
        // name there throws IllegalArgumentException.
        dest.writeString(mode.name)
        dest.writeLong(questId)
        dest.writeInt(if (questCompleted) 1 else 0)
        dest.writeString(questName)
        dest.writeInt(if (questFinalMessage) 1 else 0)

        dest.writeLong(stageId)
        dest.writeInt(if (stageCompleted) 1 else 0)
        dest.writeString(stageName)
        dest.writeString(stageType.name)

        // A nested object writes a presence flag, then its own fields inline in this same parcel.
        if (stageFinalMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stageFinalMessage.writeToParcel(dest, flags)
        }

        if (poll == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            poll.writeToParcel(dest, flags)
        }

        // writeString accepts null, so this nullable String needs no separate flag.
        dest.writeString(pollButtonText)

        // A nullable Boolean takes up to two ints: 0 for null, or 1 followed by 1/0. For example,
        // false writes 1 then 0.
        if (freeOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (freeOrder) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuestData> {
        override fun createFromParcel(parcel: Parcel): QuestData {
            // Arguments are evaluated left to right, which matches the write order. Each
            // readString()!! throws if its non-null String field was written as null.
            return QuestData(
                    QuestMode.valueOf(parcel.readString()!!),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,

                    QuestStageType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else FinalMessage.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Poll.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<QuestData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both fields are nullable Strings written directly, with no presence flags.
     */
    data class FinalMessage(val title: String?, val text: String?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<FinalMessage> {
            override fun createFromParcel(parcel: Parcel): FinalMessage {
                return FinalMessage(
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FinalMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The poll id is always written. The nullable points value follows the flag scheme that
     * createFromParcel below expects.
     */
    data class Poll(val pollId: Long, val points: Int?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(pollId)

            // Only a present value writes the flag 1 before itself. A null writes just the single
            // 0, which the reader takes as the absent flag. So 7 writes 1, 7, and null writes 0.
            val pointsValue = if (points != null) {
                dest.writeInt(1) // presence flag
                points
            } else {
                0
            }
            dest.writeInt(pointsValue)
        }

        companion object CREATOR : Parcelable.Creator<Poll> {
            override fun createFromParcel(parcel: Parcel): Poll {
                return Poll(
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Poll?> {
                return arrayOfNulls(size)
            }
        }

    }
}
