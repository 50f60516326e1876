package com.syrefen.api

import apiconfig.MobileApi

/**
 * Holds an instance of the mobile api.
 */
class MobileApiHolder(private val api: MobileApi) : MarkerApi
