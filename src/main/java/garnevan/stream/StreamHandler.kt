package garnevan.stream

import com.google.gson.JsonElement
import kotlinx.coroutines.channels.SendChannel

/**
 * Parses the "args" of one stream's events and hands each parsed value to the channel; events that
 * do not parse are dropped.
 */
abstract class StreamHandler<T>(private val channel: SendChannel<T>) {
    fun dispatch(args: JsonElement?) {
        parse(args)?.let { channel.trySend(it) }
    }

    protected abstract fun parse(args: JsonElement?): T?
}
