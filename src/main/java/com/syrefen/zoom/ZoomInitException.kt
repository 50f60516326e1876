/*
 * An initialization failure that keeps the SDK's numeric error code.
 */
package com.syrefen.zoom

class ZoomInitException(
    message: String,
    val errorCode: Int
): Exception(message)
