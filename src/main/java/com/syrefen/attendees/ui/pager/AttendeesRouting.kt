/*
 * Routing contract for the pager: closing a page plus opening search.
 */
package com.syrefen.attendees.ui.pager

import com.syrefen.pager.PageCloseable

interface AttendeesRouting : PageCloseable {
    fun openSearch()
}
