/*
 * Builds a StreamsKey by passing the default stream id and title through unchanged.
 */
package com.syrefen.streams

import com.syrefen.StreamsKeyFactory
import com.syrefen.streams.ui.streams.StreamsKey

internal class DefaultStreamsKeyFactory : StreamsKeyFactory {

    override fun createKey(defaultStreamId: Long, title: String): StreamsKey =
        StreamsKey(defaultStreamId, title)
}
