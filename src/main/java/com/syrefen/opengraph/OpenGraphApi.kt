/*
 * Contract for downloading OpenGraph data, where the result may be null.
 */
package com.syrefen.opengraph

interface OpenGraphApi {

    suspend fun fetch(url: String): OpenGraphData?
}
