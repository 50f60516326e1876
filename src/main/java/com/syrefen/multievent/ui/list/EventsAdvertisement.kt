/*
 * Advertisement row model holding two string resource ids that the adapter module sets on its
 * views.
 */
package com.syrefen.multievent.ui.list

import androidx.annotation.StringRes
import com.brarotix.adapter.ModularItem

data class EventsAdvertisement(
    @StringRes val prefix: Int,
    @StringRes val companyName: Int
) : ModularItem
