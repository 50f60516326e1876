package com.syrefen.flow

import android.os.Parcelable
import flow.o_2

/**
 * Keys must already be Parcelable; b casts and throws ClassCastException otherwise. a returns its
 * input unchanged.
 */
class IdentityKeyParceler : o_2 {
    override fun b(key: Any): Parcelable = key as Parcelable
    override fun a(parcelable: Parcelable): Parcelable = parcelable
}
