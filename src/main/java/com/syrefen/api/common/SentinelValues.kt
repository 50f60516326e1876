/*
 * Two singleton markers, UnsetValue and NullValue, under one sealed type.
 */
package com.syrefen.api.common

sealed interface SentinelValues {
    object UnsetValue : SentinelValues

    object NullValue : SentinelValues
}
