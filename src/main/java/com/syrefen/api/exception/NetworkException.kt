/*
 * An Exception subclass offering no-argument, message-only and cause-only constructors.
 */
package com.syrefen.api.exception

class NetworkException: Exception {
    constructor() : super()
    constructor(detailMessage: String): super(detailMessage)
    constructor(throwable: Throwable) : super(throwable)
}
