/*
 * Holds notification flags; the JSON key "push" fills pushes.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class NotificationsSettings(
        private val sms: Boolean? = null,
        private val email: Boolean? = null,
        @SerializedName("push") private val pushes: Boolean? = null,
        @SerializedName("sendQuestionsNotifications") val questionPushes: Boolean? = null
) {

    /**
     * Each getter turns a missing flag into false; questionPushes has no such getter and stays
     * nullable.
     */
    fun getSms() = sms ?: false

    fun getEmail() = email ?: false

    fun getPushes() = pushes ?: false

}
