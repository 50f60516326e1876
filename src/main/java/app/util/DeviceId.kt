/*
 * Wraps a device identifier string as its own inline value type.
 */
package app.util

@JvmInline
value class DeviceId(val value: String)
