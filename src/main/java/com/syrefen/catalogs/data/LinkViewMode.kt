/*
 * Enumerates three link view modes, with no data or behaviour beyond their names.
 */
package com.syrefen.catalogs.data

enum class LinkViewMode {
    WEB_VIEW,
    WEB_CONTROLLER,
    BROWSER,
}
