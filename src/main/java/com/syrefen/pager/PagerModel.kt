/*
 * Base tab provider holding pager and component ids, with analytics events injected lazily through
 * Koin.
 */
package com.syrefen.pager

import analytics.AnalyticsEvents
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class PagerModel(
    val pagerId: Long,
    val componentId: String,
) : TabsProvider, KoinComponent {

    override val analytics by inject<AnalyticsEvents>()
}
