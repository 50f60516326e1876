/*
 * A navigation key for the menu screen. It builds a MenuView whose presenter gets a model and
 * router made from the same context. Its animation, fade-in and origin come from the default
 * helpers. Parcelling writes only a marker int, which the creator reads and drops, so a restored
 * key is always a fresh MenuKey with no item.
 */
package com.syrefen.menu

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.flow.KeyContainer
import com.syrefen.flow.Menu2
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import com.syrefen.flow.getDefaultOrigin
import com.syrefen.flow.isAnimatedByDefault
import com.syrefen.flow.isModalByDefault
import org.koin.core.component.KoinComponent

@Menu2
@NoCache
class MenuKey : flow.ClassKey(), ViewKey, Parcelable, KeyContainer, KoinComponent {

    private var item: Any? = null

    override val isAnimated get() = isAnimatedByDefault()

    override val isFadingIn get() = isModalByDefault()

    override val origin get() = getDefaultOrigin()

    /**
     * Holds at most one entry: a one-element list when an item is set, otherwise empty, so a null
     * item never shows up here.
     */
    override val keys: List<Any>
        get() {
            return item?.let(::listOf) ?: emptyList()
        }

    fun setItem(item: Any?) {
        this.item = item
    }

    override fun createView(context: Context): View {
        val view = MenuView(context)
        // Each call builds a new presenter, model and router, so no presenter state is shared
        // between views.
        view.presenter = MenuPresenter(MenuModel(context), MenuRouter(context))
        return view
    }

    override fun toString() = "Menu"

    override fun describeContents() = 0

    // The key has no state of its own; only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuKey> = MenuKeyCreator()
    }

    class MenuKeyCreator : Parcelable.Creator<MenuKey> {

        override fun createFromParcel(parcel: Parcel): MenuKey {
            // Reads the marker back so the parcel's read position stays in step with
            // writeToParcel; the value itself is not used.
            parcel.readInt()
            return MenuKey()
        }

        override fun newArray(size: Int): Array<MenuKey?> {
            return arrayOfNulls(size)
        }
    }
}
