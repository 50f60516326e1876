package com.syrefen.profile.ui.card

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow

interface CardDataSource {
    /**
     * Card fields, photo and favourite state are separate flows, so each can update on its own.
     */
    val card: Flow<CardData>
    val photo: Flow<Bitmap>
    val isFavorite: Flow<Boolean>
}
