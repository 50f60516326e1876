/*
 * Holds a MobileApi and a ContentApi as private constructor values and is typed as AttendeeStatus.
 */
package com.syrefen.api

import app.content.api.ContentApi
import apiconfig.MobileApi

class CompositeApi(
    private val mobileApi: MobileApi,
    private val contentApi: ContentApi,
) : AttendeeStatus
