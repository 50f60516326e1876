/*
 * Holds an immutable toolbar state that can be written to a Parcel and read back. The two booleans
 * are stored as the ints 1 or 0 and read back as true for any non-zero value. They are followed by
 * the icon, menu and color ints.
 */
package com.syrefen.auth.common.toolbar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes

/**
 * A state of a toolbar.
 */
internal data class AuthToolbarState(
    override val isToolbarVisible: Boolean,
    override val hasNavigation: Boolean,
    @DrawableRes
    override val navigationIcon: Int,
    @MenuRes
    override val actionsMenu: Int,
    @ColorInt
    override val toolbarColor: Int,
) : ToolbarState, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isToolbarVisible) 1 else 0)
        out.writeInt(if (hasNavigation) 1 else 0)
        out.writeInt(navigationIcon)
        out.writeInt(actionsMenu)
        out.writeInt(toolbarColor)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthToolbarState> {

            // The five ints must be read in the same order writeToParcel writes them. Kotlin
            // evaluates these named arguments in the order they are written, so that written order
            // is the read order.
            override fun createFromParcel(`in`: Parcel) =
                AuthToolbarState(
                    isToolbarVisible = `in`.readInt() != 0,
                    hasNavigation = `in`.readInt() != 0,
                    navigationIcon = `in`.readInt(),
                    actionsMenu = `in`.readInt(),
                    toolbarColor = `in`.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<AuthToolbarState>(size)
        }
    }
}
