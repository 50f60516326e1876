package com.syrefen.opengraph

interface OpenGraphRepository {

    /**
     * Suspends until fetched; the result is never null, though its fields may be.
     */
    suspend fun fetchOpenGraphData(url: String): OpenGraphData
    suspend fun prefetch(url: String)

}
