/*
 * Pairs a captcha token with a Platform value.
 */
package com.syrefen.api.mobile.entities

data class Captcha(private val token: String, private val platform: Platform)
