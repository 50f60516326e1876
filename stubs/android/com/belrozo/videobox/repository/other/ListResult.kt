// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.repository.other

class ListResult<T>(val status: Status, val data: T?, val message: String?, val errorCode: String?) {
    companion object {
        fun <T> success(data: T?): ListResult<T> = ListResult(Status.SUCCESS, data, null, null)
        fun <T> error(message: String?, data: T?): ListResult<T> = ListResult(Status.ERROR, data, message, null)
    }
}
