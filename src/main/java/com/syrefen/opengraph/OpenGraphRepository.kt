package com.syrefen.opengraph

interface OpenGraphRepository {

    /**
     * Reads the caches only; null until prefetch has stored the page's data.
     */
    suspend fun fetchOpenGraphData(url: String): OpenGraphData?
    suspend fun prefetch(url: String)

}
