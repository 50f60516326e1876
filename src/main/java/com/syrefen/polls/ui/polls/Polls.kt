/*
 * Namespaces the Operation enum whose values the tab view hands to onOperation.
 */
package com.syrefen.polls.ui.polls

open class Polls private constructor() {
    enum class Operation { RELOAD, REFRESH, SILENT }
}
