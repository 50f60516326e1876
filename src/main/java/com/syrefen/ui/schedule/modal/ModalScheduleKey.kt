/*
 * Flow navigation key for a modal schedule identified by event, entity and schedule type;
 * createView builds the view and wires a presenter whose model is chosen by the type. The key is
 * Parcelable so history can be saved and restored, which requires writeToParcel and
 * createFromParcel to handle eventId, entityId and the type name in the same order. equals and
 * hashCode both use all three fields, so two keys with equal values count as the same destination.
 */
package com.syrefen.ui.schedule.modal

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import com.syrefen.flow.getDefaultOrigin
import com.syrefen.flow.isAnimatedByDefault
import com.syrefen.flow.isModalByDefault
import com.syrefen.schedule.ModalScheduleType
import com.syrefen.ui.schedule.common.DefaultScheduleRouter
import flow.Flow

internal class ModalScheduleKey(

  private val eventId: Long,

  private val entityId: Long,

  private val scheduleType: ModalScheduleType

) : ViewKey, Parcelable {

  companion object CREATOR : Parcelable.Creator<ModalScheduleKey> {

    /**
     * Reads back in write order; valueOf throws if the stored name is not a constant, and the
     * non-null assertion throws if the string is missing.
     */
    override fun createFromParcel(parcel: Parcel) = ModalScheduleKey(parcel.readLong(),
        parcel.readLong(), ModalScheduleType.valueOf(parcel.readString()!!))

    override fun newArray(size: Int): Array<ModalScheduleKey?> = arrayOfNulls(size)

  }

  override val origin get() = getDefaultOrigin()

  override val isAnimated get() = isAnimatedByDefault()

  override val isFadingIn get() = isModalByDefault()

  override fun createView(context: Context) = ModalScheduleView(context).also {

    // Only LOCATION and TAG set a screen name and presenter; any other type returns the view
    // without either.
    when (scheduleType) {

      ModalScheduleType.LOCATION -> {

        it.screenName = "Schedule modal: Location"

        it.presenter = ModalSchedulePresenter(
            ModalScheduleModelLocation(context, eventId, entityId),
            ModalRouter(context, eventId))

      }

      ModalScheduleType.TAG -> {

        it.screenName = "Schedule modal: Tag"

        it.presenter = ModalSchedulePresenter(
            ModalScheduleModelTag(context, eventId, entityId),
            ModalRouter(context, eventId))

      }

      else -> {
      }

    }

  }

  /**
   * Takes all schedule routing from DefaultScheduleRouter and adds close, which pops the Flow
   * history found through the context.
   */
  private class ModalRouter(

    private val context: Context,

    eventId: Long

  ) : DefaultScheduleRouter(context, eventId), ModalScheduleNavigator {

    override fun close() {
      Flow.get(context).goBack()
    }

  }

  override fun describeContents() = 0

  override fun equals(other: Any?): Boolean {

    if (this === other) {
      return true
    }

    if (other !is ModalScheduleKey) {
      return false
    }

    if (eventId != other.eventId) {
      return false
    }

    if (entityId != other.entityId) {
      return false
    }

    return scheduleType == other.scheduleType

  }

  override fun hashCode(): Int {

    // Combines the three fields with the usual multiply-by-31 scheme, matching the fields that
    // equals compares.
    var result = eventId.hashCode()

    result = 31 * result + entityId.hashCode()
    result = 31 * result + scheduleType.hashCode()

    return result

  }

  override fun toString(): String {
    return "ModalSchedule[entity=$entityId, type=$scheduleType]"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(eventId)
    out.writeLong(entityId)
    out.writeString(scheduleType.name)
  }

}
