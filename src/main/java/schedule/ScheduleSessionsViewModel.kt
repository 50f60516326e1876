package schedule

import flow.Traversal
import kotlinx.coroutines.flow.StateFlow

/**
 * The server id of the session whose screen is shown, or -1 on any other screen, followed from
 * each navigation traversal.
 */
interface ScheduleSessionsViewModel {

    val sessionIdFlow: StateFlow<Long>

    fun onTraversal(traversal: Traversal)
}
