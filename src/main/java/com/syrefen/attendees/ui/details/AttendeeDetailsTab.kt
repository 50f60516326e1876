/*
 * Base for detail-screen tabs whose equality and hash depend only on the tab type.
 */
package com.syrefen.attendees.ui.details

import com.syrefen.attendees.AttendeeTabType
import com.syrefen.pager.TabItem

/**
 * Attendees' details screen tab.
 *
 * @property type Tab type.
 */
abstract class AttendeeDetailsTab(val type: AttendeeTabType) : TabItem {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the same concrete subclass, so different subclasses sharing a type are never equal.
    if (other == null || javaClass != other.javaClass) return false
    return type == (other as AttendeeDetailsTab).type
  }

  override fun hashCode() = type.hashCode()
}
