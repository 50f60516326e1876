/*
 * Keeps the location, date and status chosen for a meeting, counts how often the location and date
 * are reassigned after their first non-null values, and publishes these values through state
 * flows. Assigning location or date runs a setter that compares the new value with the recorded
 * first value, bumps a counter, and pushes both the value and an Interactions snapshot into the
 * flows. Observers read these flows, and observeChanges merges them into Changes flags. The whole
 * state, counters included, crosses a Parcel through writeToParcel and the nested creator, which
 * rebuilds the model through the constructor, so the restored values become the new first values.
 */
package com.syrefen.meetings.ui

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class MeetingDetailsScopeModel: Parcelable {
    /**
     * Backing values read by the public properties; the flows below mirror location and date but
     * not status.
     */
    private var locationValue: Location? = null
    private var dateValue: SuggestedDate? = null
    private var statusValue: Status? = null

    /**
     * Starts as null so that the null-filtering observers see nothing until a location arrives.
     */
    private val locationFlow = MutableStateFlow<Location?>(null)
    /**
     * Reference value for interaction counting and observeChanges; it is set once, by the
     * constructor or by the first non-null assignment, and never reset.
     */
    var firstLocation: Location? = null
        private set
    /**
     * Counts assignments that differed from firstLocation; observers only learn whether it is
     * above zero.
     */
    private var locationInteractions = 0
    private val dateFlow = MutableStateFlow<SuggestedDate?>(null)
    private var firstDate: SuggestedDate? = null
    /**
     * Counts every date assignment made after firstDate was recorded.
     */
    private var dateInteractions = 0
    /**
     * Null only until the constructor publishes its snapshot, so observeInteractions emits as soon
     * as it is collected.
     */
    private val interactionsFlow = MutableStateFlow<Interactions?>(null)

    constructor(
        location: Location? = null,
        date: SuggestedDate? = null,
        status: Status? = null,
        locationInteractions: Int = 0,
        dateInteractions: Int = 0
    ) {
        this.locationValue = location
        this.dateValue = date
        this.statusValue = status
        this.locationInteractions = locationInteractions
        this.dateInteractions = dateInteractions

        // Initial or restored values become the reference values, so a model rebuilt from a Parcel
        // compares later edits against what was restored, while its counters carry over.
        location?.let {
            firstLocation = it
            locationFlow.value = it
        }
        date?.let {
            firstDate = it
            dateFlow.value = it
        }
        // Example: counts of 0 and 2 publish Interactions(false, true).
        interactionsFlow.value = Interactions(locationInteractions > 0, dateInteractions > 0)
    }

    // Callers read and assign these as properties; an assignment runs the tracking below.
    var location: Location?
        get() = locationValue
        set(location) {
            this.locationValue = location
            // Compares with the first location, not the previous one: with first A, assigning B,
            // then A, then B again counts two interactions.
            firstLocation?.also {
                // Only a different location counts as an interaction
                if (it != location) {
                    locationInteractions++
                    interactionsFlow.value = Interactions(locationInteractions > 0, dateInteractions > 0)
                }
            } ?: run {
                // With no reference yet, this assignment becomes the reference and is not counted;
                // a null assignment leaves the reference null.
                firstLocation = location
            }
            // Set on every assignment; a StateFlow drops a value equal to its current one, so
            // observers see only distinct locations, and nulls are filtered out later.
            locationFlow.value = location
        }

    var date: SuggestedDate?
        get() = dateValue
        set(date) {
            this.dateValue = date
            // Unlike location, every assignment after the first date counts, including one equal
            // to firstDate or a null.
            firstDate?.also {
                dateInteractions++
                interactionsFlow.value = Interactions(locationInteractions > 0, dateInteractions > 0)
            } ?: run {
                firstDate = date
            }
            // StateFlow equality uses SuggestedDate.equals, so only a different Date or
            // isSuggested flag re-emits.
            dateFlow.value = date
        }

    var status: Status?
        get() = statusValue
        set(status) {
            // Status has no flow and no counting; it only affects equals, hashCode, toString and
            // the Parcel.
            this.statusValue = status
        }

    /**
     * Skips the null start, so collectors get nothing until a location is set; each new collector
     * first receives the current value.
     */
    fun observeLocation(): Flow<Location> {
        return locationFlow.filterNotNull()
    }

    fun observeDate(): Flow<SuggestedDate> {
        return dateFlow.filterNotNull()
    }

    fun observeInteractions(): Flow<Interactions> {
        return interactionsFlow.filterNotNull()
    }

    /**
     * Emits only after both a location and a date are non-null, then again whenever either flow
     * changes.
     */
    fun observeChanges(): Flow<Changes> {
        return combine(locationFlow.filterNotNull(), dateFlow.filterNotNull()) {
            // Location uses data-class equality on id and name, while date compares only the inner
            // Date, so flipping isSuggested alone reports no change.
            location, date -> Changes(
                location != firstLocation,
                date.date != firstDate?.date
        )
        }
    }

    companion object {
        /**
         * Single shared instances, so the getters below hand every caller the same object.
         */
        private val EMPTY_LOCATION = Location(-1, "")
        private val EMPTY_DATE = SuggestedDate(Date(0), false)

        val emptyLocation: Location
            get() = EMPTY_LOCATION
        val emptyDate: SuggestedDate
            get() = EMPTY_DATE

        @JvmField
        val CREATOR: Parcelable.Creator<MeetingDetailsScopeModel> = MeetingDetailsScopeModelCreator()
    }

    /**
     * Compares current values and raw counters but not the first values or the flows, so models
     * with the same state and different reference values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeetingDetailsScopeModel

        if (location != other.location) return false
        if (date != other.date) return false
        if (status != other.status) return false
        if (locationInteractions != other.locationInteractions) return false
        if (dateInteractions != other.dateInteractions) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = location?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + locationInteractions
        result = 31 * result + dateInteractions
        return result
    }

    override fun toString(): String {
        return "MeetingDetailsScopeModel(location=" + location + ", date=" + date + ", status=" + status +
                ", locationInteractions=" + locationInteractions + ", dateInteractions=" + dateInteractions + ")"
    }

    /**
     * Each nullable value is preceded by a 1 or 0 presence flag, and the field order must match
     * createFromParcel exactly because a Parcel carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If null then don't restore status
        parcel.writeInt(if (location == null) 0 else 1)
        location?.writeToParcel(parcel, flags)
        parcel.writeInt(if (date == null) 0 else 1)
        date?.writeToParcel(parcel, flags)
        parcel.writeInt(if (status == null) 0 else 1)
        // Status travels as its enum name, and Status.valueOf throws when reading a name that no
        // constant has.
        status?.also { parcel.writeString(it.name) }
        parcel.writeInt(locationInteractions)
        parcel.writeInt(dateInteractions)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MeetingDetailsScopeModelCreator : Parcelable.Creator<MeetingDetailsScopeModel> {
        override fun createFromParcel(parcel: Parcel): MeetingDetailsScopeModel {
            // Kotlin evaluates arguments left to right, so each flag is read just before its
            // value; when a flag is 0, no value bytes follow it.
            return MeetingDetailsScopeModel(
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SuggestedDate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MeetingDetailsScopeModel?> {
            return arrayOfNulls(size)
        }
    }

    enum class Status {
        CONFIRMED,
        NON_CONFIRMED
    }

    /**
     * As a data class it gets equals and hashCode over id and name, which the location setter and
     * observeChanges rely on.
     */
    data class Location(
        val id: Long?,
        val name: String
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // id is nullable and so gets a presence flag; name is non-null and written directly,
            // which lets the creator assert it back with !!.
            parcel.writeInt(if (id == null) 0 else 1)
            id?.also { parcel.writeLong(it) }
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class LocationCreator : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Location> = LocationCreator()
        }
    }

    /**
     * Equality covers both the Date and the flag, though observeChanges looks only at the Date.
     */
    class SuggestedDate(val date: Date, val isSuggested: Boolean): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The Date is written as a Serializable and restored by casting readSerializable back
            // to Date.
            parcel.writeSerializable(date)
            parcel.writeInt(if (isSuggested) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SuggestedDate

            if (date != other.date) return false
            if (isSuggested != other.isSuggested) return false

            return true
        }

        override fun hashCode(): Int {
            var result = date.hashCode()
            // Example: an isSuggested value of true adds 1 to 31 times the Date's hash.
            result = 31 * result + (if (isSuggested) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Date(date=" + date + ", suggested=" + isSuggested + ")"
        }

        class SuggestedDateCreator : Parcelable.Creator<SuggestedDate> {
            override fun createFromParcel(parcel: Parcel): SuggestedDate {
                return SuggestedDate(
                    parcel.readSerializable() as Date,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SuggestedDate?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuggestedDate> = SuggestedDateCreator()
        }
    }

    /**
     * Snapshot built from the counters: each flag is true once its counter is above zero.
     */
    class Interactions(val isLocationInteracted: Boolean, val isDateInteracted: Boolean): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLocationInteracted) 1 else 0)
            parcel.writeInt(if (isDateInteracted) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Interactions

            if (isLocationInteracted != other.isLocationInteracted) return false
            if (isDateInteracted != other.isDateInteracted) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: (true, false) hashes to 31 and (false, true) hashes to 1, so swapped flags
            // do not collide.
            var result = if (isLocationInteracted) 1 else 0
            result = 31 * result + (if (isDateInteracted) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Interactions(locationInteracted=" + isLocationInteracted + ", dateInteracted=" + isDateInteracted + ")"
        }

        class InteractionsCreator : Parcelable.Creator<Interactions> {
            override fun createFromParcel(parcel: Parcel): Interactions {
                // Reads the two flags in the order writeToParcel wrote them, location first.
                return Interactions(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Interactions?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Interactions> = InteractionsCreator()
        }
    }

    /**
     * Output of observeChanges; each flag tells whether the current value differs from the
     * recorded first value.
     */
    class Changes(val isLocationChanged: Boolean, val isDateChanged: Boolean): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLocationChanged) 1 else 0)
            parcel.writeInt(if (isDateChanged) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Changes

            if (isLocationChanged != other.isLocationChanged) return false
            if (isDateChanged != other.isDateChanged) return false

            return true
        }

        override fun hashCode(): Int {
            var result = if (isLocationChanged) 1 else 0
            result = 31 * result + (if (isDateChanged) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Changes(locationChanged=" + isLocationChanged + ", dateChanged=" + isDateChanged + ")"
        }

        class ChangesCreator : Parcelable.Creator<Changes> {
            override fun createFromParcel(parcel: Parcel): Changes {
                // Reads the two flags in the order writeToParcel wrote them, location first.
                return Changes(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Changes?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Changes> = ChangesCreator()
        }
    }
}
