/*
 * Holds a map's server id, optional image path, width and height. toString prints them as a
 * labelled multi-line block headed IndoorMapsInfos.
 */
package com.syrefen.db

import com.syrefen.data.RemoteId

data class IndoorMapsInfo(
    val serverId: RemoteId,
    val imagePath: String?,
    val width: Int,
    val height: Int,
) {
    override fun toString(): String = """
  |IndoorMapsInfos [
  |  serverId: $serverId
  |  imagePath: $imagePath
  |  width: $width
  |  height: $height
  |]
  """.trimMargin()
}
