/*
 * Gives each pager tab a component id and a tab view built by inflateTabView, and makes two tabs
 * equal exactly when they are instances of the same class, whatever their componentId.
 */
package com.syrefen.attendees.ui.pager.common

import android.content.Context
import android.view.View
import com.syrefen.pager.TabItem
import com.syrefen.pager.inflateTabView
import com.google.android.material.tabs.TabLayout

abstract class ComponentPagerTab(val componentId: String) : TabItem {

  override fun createTabView(context: Context, tab: TabLayout.Tab): View = inflateTabView(context, tab)

  // Tabs of the same class are considered equal
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    return true
  }

  /**
   * Hashes by class only, so that equal tabs always share a hash code.
   */
  override fun hashCode() = javaClass.hashCode()
}
