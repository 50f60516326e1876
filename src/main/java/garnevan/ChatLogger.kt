package garnevan

/**
 * Where the chat client writes what it sends, receives and skips.
 */
interface ChatLogger {
    fun debug(message: String)

    fun info(message: String)

    fun warn(message: String) = info(message)
}
