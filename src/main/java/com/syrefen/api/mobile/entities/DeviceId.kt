/*
 * Wraps a single private, nullable applicationId that starts as null.
 */
package com.syrefen.api.mobile.entities

class DeviceId {

    private var applicationId: String? = null

}
