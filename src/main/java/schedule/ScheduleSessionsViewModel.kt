package schedule

import com.syrefen.flow.TraversalListener
import flow.Traversal
import kotlinx.coroutines.flow.StateFlow

/**
 * The server id of the session whose screen is shown, or -1 on any other screen, followed from
 * each navigation traversal; the navigation dispatcher calls it as one of its listeners.
 */
interface ScheduleSessionsViewModel : TraversalListener {

    val sessionIdFlow: StateFlow<Long>

    override fun onTraversal(traversal: Traversal)
}
