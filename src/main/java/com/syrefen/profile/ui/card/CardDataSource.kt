/*
 * Exposes card details, a QR bitmap and the login state as separate flows.
 */
package com.syrefen.profile.ui.card

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow

interface CardDataSource {
    fun data(): Flow<CardData>
    fun qr(): Flow<Bitmap>
    fun loggedIn(): Flow<Boolean>
}
