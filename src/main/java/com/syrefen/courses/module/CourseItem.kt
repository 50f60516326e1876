/*
 * Immutable display model for one course card, holding preformatted text, resolved colour ints and
 * a drawable resource id ready to bind.
 */
package com.syrefen.courses.module

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.brarotix.adapter.ModularItem

data class CourseItem(
    val id: Long,
    val name: String,
    val cover: String,
    val admin: Boolean,
    val new: Boolean,
    val summaryText: String,
    @ColorInt val summaryTint: Int,
    @DrawableRes val summaryIcon: Int,
    val progress: Int,
    val progressText: String,
    val progressTint: Int
) : ModularItem
