// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<LiveResult<T>>.postLoading() {
}

fun <T> MutableLiveData<LiveResult<T>>.postResult(message: String? = null) {
}

val <T> T.exhaustive: T
    get() = this
