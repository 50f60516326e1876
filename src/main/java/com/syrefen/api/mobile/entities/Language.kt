package com.syrefen.api.mobile.entities

/**
 * There is no equals override, so two instances holding the same string compare unequal.
 */
class Language(private val language: String)
