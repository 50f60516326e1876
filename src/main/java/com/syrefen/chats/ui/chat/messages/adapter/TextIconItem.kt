/*
 * A list item that pairs a string resource and a drawable resource with one tint. toString prints
 * the raw resource ids, not the resolved text.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.content.res.ColorStateList

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.brarotix.adapter.ModularItem

data class TextIconItem(
    @StringRes val text: Int,
    @DrawableRes val icon: Int,
    val tint: ColorStateList
) : ModularItem {

    override fun toString(): String = "Item(text=$text, icon=$icon, tint=$tint)"

}
