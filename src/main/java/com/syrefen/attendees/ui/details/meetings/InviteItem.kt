/*
 * Stateless singleton marking the invite row's place in a list.
 */
package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem

object InviteItem : ModularItem
