package com.syrefen.flow

import com.clean.country.R

/**
 * Ids the transitions and the dispatcher share.
 */
object TransitionTags {

    /** Id of the container that hands activity, permission and back events down to its topmost child. */
    val containerId = R.id.mainContentContainer

    /** Tag under which a view keeps its key. */
    val KEY = R.id.transition_tag
}
