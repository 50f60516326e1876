/*
 * Exposes the tab list as a flow, together with analytics events.
 */
package com.syrefen.pager

import kotlinx.coroutines.flow.Flow
import analytics.AnalyticsEvents

interface TabsProvider {

    val tabs: Flow<List<TabItem>>
    val analytics: AnalyticsEvents

}
