/*
 * Navigation key for the attendee details screen. It is parcelable so it can be kept with saved
 * state. createView builds the view and wires it to a presenter, a model and routers. Its identity
 * depends only on the attendee id and the event id.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import android.os.Parcelable
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.flow.DirectChatKey
import com.syrefen.flow.RecreationAware
import com.syrefen.flow.RecreationAware.RecreationPolicy
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize

/**
 * Attendee key of a screen.
 *
 * @param attendeeId Attendee's id.
 * @param eventId Event's id.
 * @param attendeeName Attendee's name.
 * @param selectedTab Tab to show on screen.
 * @param recreateViewStrategy View recreation policy on low memory.
 */
@Parcelize
class AttendeeKey(
  override val attendeeId: Long,
  private val eventId: Long,
  private val attendeeName: String?,
  private val selectedTab: AttendeeTabType = AttendeeTabType.INFO,
  private val recreateViewStrategy: RecreationPolicy = RecreationPolicy.defaultPolicy()
) : ViewKey, Parcelable, RecreationAware, DirectChatKey {

  /**
   * Exposes eventId, which equals, hashCode, toString and the model all read through this
   * property.
   */
  val id: Long
    get() = eventId

  override val recreationPolicy
    get() = recreateViewStrategy

  override fun createView(context: Context) =
    AttendeeDetailsView(context).apply {
      setName(attendeeName.orEmpty())
      // Opening straight on the chat tab collapses the toolbar; any other tab leaves it as it is.
      selectedTab.takeIf { it == AttendeeTabType.CHAT }?.let { collapseToolbar() }
      // The model gets the attendee id, event id, name, starting tab and a router factory.
      presenter = (
        AttendeeDetailsPresenter(
          context,
          AttendeeDetailsModel(
            context, attendeeId, this@AttendeeKey.id, attendeeName, selectedTab,
            AttendeeRouterFactory(context)
          ),
          router = AttendeeDetailsRouter(context)
        )
      )
    }

  /**
   * Name, tab and recreation policy are ignored, so keys for the same attendee and event are equal
   * whatever tab they open.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as AttendeeKey

    if (attendeeId != other.attendeeId) return false
    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    var result = attendeeId.hashCode()
    // Combines the two fields that equals compares, keeping hashCode consistent with equals.
    result = 31 * result + id.hashCode()
    return result
  }

  override fun toString() = "Attendee[attendee=$id]"
}
