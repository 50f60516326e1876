/*
 * Holds an optional list of days and an optional map from Long keys to interval lists, and mirrors
 * each one into a StateFlow so collectors see every assignment. The first non-null intervals map
 * is kept as defaultIntervals, and hasIntervalChanges reports whether the current map differs from
 * it. The scope can be written to a Parcel and rebuilt from one, and writeToParcel and
 * ScopeModelCreator must handle the fields in the same order. A scope rebuilt from a Parcel takes
 * its restored intervals as its new default.
 */
package com.syrefen.meetings.ui

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MeetingIntervalsScope(
  days: List<Day>? = null,
  intervals: Map<Long, List<Interval>>? = null
) : Parcelable {

  // Callers assign these directly; an assignment goes through the same updates as updateDays and
  // updateIntervals, so the flows see it.
  var days = days
    set(value) {
      field = value
      // Pushing into daysState is what makes daysFlow emit. StateFlow skips a value equal to its
      // current one, so assigning an equal list emits nothing.
      daysState.value = value
    }

  var intervals = intervals
    set(value) {
      field = value
      // Only the first non-null map becomes the baseline. After defaultIntervals is set, later
      // writes never replace it, because its setter is private and only this setter and
      // updateIntervals touch it.
      if (defaultIntervals == null) defaultIntervals = value
      intervalsState.value = value
    }

  /**
   * This is the baseline for hasIntervalChanges. It starts as the constructor argument, so a scope
   * built with a non-null map keeps that map as its baseline for good.
   */
  var defaultIntervals = intervals
    private set

  /**
   * The flows are seeded from the constructor arguments because the property initializers above
   * assign their backing fields without running the setters.
   */
  private val daysState = MutableStateFlow(days)
  private val intervalsState = MutableStateFlow(intervals)

  val isIncomplete get() = days == null || intervals == null
  /**
   * Map equality compares keys and list contents, and Interval is a data class, so replacing the
   * map with an equal copy still reports no changes.
   */
  val hasIntervalChanges get() = intervalsState.value != defaultIntervals

  val daysFlow: Flow<List<Day>?> get() = daysState.asStateFlow()
  val intervalsFlow: Flow<Map<Long, List<Interval>>?> get() = intervalsState.asStateFlow()

  /**
   * This assigns through the days setter, so daysFlow sees the new list just as it would after a
   * direct assignment.
   */
  fun updateDays(days: List<Day>) {
    this.days = days
    daysState.value = days
  }

  /**
   * This goes through the intervals setter, so the first non-null map also becomes
   * defaultIntervals, the same as after a direct assignment.
   */
  fun updateIntervals(intervals: Map<Long, List<Interval>>) {
    this.intervals = intervals
    if (defaultIntervals == null) defaultIntervals = intervals
    intervalsState.value = intervals
  }

  override fun describeContents() = 0

  /**
   * Only days and intervals are compared, and hashCode uses the same two fields. defaultIntervals
   * and the flows are ignored, so two scopes with different baselines can still be equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MeetingIntervalsScope) return false

    if (days != other.days) return false
    if (intervals != other.intervals) return false

    return true
  }

  override fun hashCode(): Int {
    var result = days?.hashCode() ?: 0
    result = 31 * result + (intervals?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "MeetingIntervalsScopeModel(days=$days, intervals=$intervals)"
  }

  /**
   * Each field is written as an Int flag, 1 for present and 0 for null. If present, the size and
   * the entries follow. For days = [Day(7, a, b)] the output is 1, 1, 7L, a, b.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    val days = days
    if (days != null) {
      out.writeInt(1)
      out.writeInt(days.size)
      days.forEach { it.writeToParcel(out, flags) }
    } else {
      out.writeInt(0)
    }

    val intervals = intervals
    if (intervals != null) {
      out.writeInt(1)
      out.writeInt(intervals.size)
      // Each map entry is written as the Long key, then the list size, then each Interval, and
      // ScopeModelCreator reads them back in exactly this order.
      intervals.forEach { interval ->
        out.writeLong(interval.key)

        out.writeInt(interval.value.size)
        interval.value.forEach { it.writeToParcel(out, flags) }
      }
    } else {
      out.writeInt(0)
    }
  }

  data class Day(val id: Long, val startTime: Date, val endTime: Date) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeLong(id)
      // Both dates go through Java serialization, so createFromParcel must read them back in the
      // same order.
      out.writeSerializable(startTime)
      out.writeSerializable(endTime)
    }

    companion object CREATOR : Parcelable.Creator<Day> {

      override fun createFromParcel(parcel: Parcel): Day {
        return Day(parcel.readLong(), parcel.readSerializable() as Date, parcel.readSerializable() as Date)
      }

      override fun newArray(size: Int): Array<Day?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class Interval(val start: Date, val end: Date) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeSerializable(start)
      out.writeSerializable(end)
    }

    companion object CREATOR : Parcelable.Creator<Interval> {

      override fun createFromParcel(parcel: Parcel): Interval {
        return Interval(parcel.readSerializable() as Date, parcel.readSerializable() as Date)
      }

      override fun newArray(size: Int): Array<Interval?> {
        return arrayOfNulls(size)
      }
    }
  }

  class ScopeModelCreator : Parcelable.Creator<MeetingIntervalsScope> {

    override fun createFromParcel(parcel: Parcel): MeetingIntervalsScope {
      // Any non-zero flag counts as present, which matches the 1 that writeToParcel writes.
      val hasDays = parcel.readInt() != 0
      val days = if (hasDays) {
        val size = parcel.readInt()
        ArrayList(List(size) { Day.CREATOR.createFromParcel(parcel) })
      } else {
        null
      }

      val hasIntervals = parcel.readInt() != 0
      val intervals = if (hasIntervals) {
        val size = parcel.readInt()
        // LinkedHashMap keeps the entries in the order they were read from the Parcel.
        LinkedHashMap<Long, List<Interval>>(size).apply {
          repeat(size) {
            this[parcel.readLong()] = List(parcel.readInt()) { Interval.CREATOR.createFromParcel(parcel) }
          }
        }
      } else {
        null
      }

      // The rebuilt scope takes the restored map as its defaultIntervals, so hasIntervalChanges is
      // false right after restoring.
      return MeetingIntervalsScope(days, intervals)
    }

    override fun newArray(size: Int): Array<MeetingIntervalsScope?> = arrayOfNulls(size)
  }

  /**
   * Parcelable needs a static CREATOR, and this companion forwards both of its methods to a
   * ScopeModelCreator instance.
   */
  companion object CREATOR : Parcelable.Creator<MeetingIntervalsScope> by ScopeModelCreator()
}
