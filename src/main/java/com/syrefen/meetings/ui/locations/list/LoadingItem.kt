/*
 * Data-free list item, a single shared object with no state.
 */
package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.ModularItem

object LoadingItem : ModularItem
