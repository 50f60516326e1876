/*
 * Bundles one traversal with its menu and content containers and the helpers that build views.
 */
package com.syrefen.flow

import android.view.ViewGroup
import flow.Traversal

class TraversalViews(

    val traversal: Traversal,
    val menuView: ViewGroup,
    val contentView: ViewGroup,
    val viewFactory: ViewFactory,
    val viewListener: FlowViewListener,
    val viewManager: ViewManager

)
