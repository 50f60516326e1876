package navigation

import com.syrefen.flow.TraversalListener
import flow.Traversal
import logging.Logger

/**
 * Registered by MainActivity with the dispatcher's traversal listeners; writes each completed
 * screen change to the app's log.
 */
class NavigationTraversalObserver : TraversalListener {

    override fun onTraversal(traversal: Traversal) = Unit

    override fun setTraversal(traversal: Traversal) {
        Logger.info(tag = "Navigation", message = "${traversal.direction}: ${traversal.origin?.top<Any>()} -> ${traversal.destination.top<Any>()}")
    }
}
