package com.syrefen.flow

import android.os.Parcelable
import flow.KeyParceler

/**
 * Keys must already be Parcelable; toParcelable casts and throws ClassCastException otherwise.
 * toKey returns its input unchanged.
 */
class IdentityKeyParceler : KeyParceler {
    override fun toParcelable(key: Any): Parcelable = key as Parcelable
    override fun toKey(parcelable: Parcelable): Any = parcelable
}
