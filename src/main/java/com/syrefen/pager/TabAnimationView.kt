package com.syrefen.pager

/**
 * A tab's custom view that animates while the app bar collapses past the tab layout.
 */
interface TabAnimationView {

    /**
     * From 0, where only the tab layout is left, to 1, fully collapsed.
     */
    var animationProgress: Float

    fun reset()
}
