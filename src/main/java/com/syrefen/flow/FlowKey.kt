package com.syrefen.flow

/**
 * A key of an event component's screen: notifications of the component it shows are not posted
 * while it is on top, and are cleared when it opens.
 */
interface FlowKey {

    /** The component the screen shows. */
    val componentId: String?
        get() = null

    /** The key notifications of this screen are stored under. */
    val key: String?
        get() = componentId

    /** The address the screen shows, if it shows one. */
    val url: String?
        get() = null

    /** The title of the screen, if it has one. */
    fun title(): String? = null
}
