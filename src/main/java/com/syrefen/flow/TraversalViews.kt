package com.syrefen.flow

import android.view.ViewGroup
import flow.Traversal

/**
 * Groups the traversal with the parent views, view factory and listeners it needs.
 */
class TraversalViews(

    val traversal: Traversal,
    val menuParentView: ViewGroup,
    val contentParentView: ViewGroup,
    val viewProvider: ViewFactory,
    val viewListener: FlowViewListener,
    val transitionListener: TransitionListener

)
