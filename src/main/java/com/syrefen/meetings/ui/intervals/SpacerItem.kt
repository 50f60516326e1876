/*
 * Holds a stateless list row, and as an object every use is one instance.
 */
package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.ModularItem

internal object SpacerItem : ModularItem
