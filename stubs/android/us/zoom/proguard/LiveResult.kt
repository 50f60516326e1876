// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard

class LiveResult<out T> {
    fun getData(): T? = null
}
