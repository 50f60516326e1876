package com.syrefen.streams

import com.syrefen.KeyFactory2
import com.syrefen.streams.ui.streams.StreamsKey

internal class DefaultStreamsKeyFactory : KeyFactory2 {

    /**
     * Passes both arguments through unchanged, without checking them.
     */
    override fun createKey(defaultStreamId: Long, title: String): StreamsKey =
        StreamsKey(defaultStreamId, title)
}
