/*
 * Row helpers for the edit screen. loadIconDrawable resolves an icon and gives it 24×24dp bounds.
 * createItemView inflates a full-width, 82dp-tall text view with the drawable drawn above the
 * title, and createGroupView feeds it a group's title and icon.
 */
package com.syrefen.profile.ui.edit.views

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.TextViewBinding
import com.syrefen.profile.ui.edit.ProfileFieldGroup2
import androidx.appcompat.content.res.AppCompatResources

/**
 * Throws IllegalArgumentException when the resource cannot be resolved, rather than returning
 * null.
 */
internal fun loadIconDrawable(context: Context, iconRes: Int) =
    (AppCompatResources.getDrawable(context, iconRes) ?: throw IllegalArgumentException(
        "Unable to find drawable resource"
    )).also {
        // Bounds are required because setCompoundDrawables draws with the drawable's existing
        // bounds; at density 3.0 this gives 72×72px.
        it.setBounds(
            0,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24F,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24F,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
    }

internal fun createGroupView(context: Context, group: ProfileFieldGroup2) = createItemView(
    context,
    title = group.title,
    icon = group.icon
)

/**
 * Inflates without a parent, so the layout params are set explicitly and the binding's root is
 * returned.
 */
internal fun createItemView(context: Context, title: CharSequence, icon: Drawable) =
    TextViewBinding.inflate(LayoutInflater.from(context)).also {
        it.textView.text = title
        // Uses the icon's current bounds, so an icon without bounds draws at zero size;
        // loadIconDrawable sets them.
        it.textView.setCompoundDrawables(null, icon, null, null)
        // The height is fixed at 82dp; at density 2.0 this is 164px.
        it.root.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    82F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
    }.root
