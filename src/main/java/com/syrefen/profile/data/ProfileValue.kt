/*
 * A profile field value identified by fieldId that can report whether it holds nothing.
 */
package com.syrefen.profile.data

interface ProfileValue<out T : Any?> {

    val fieldId: String

    fun isEmpty(): Boolean
}
