/*
 * Models menu entries as a sealed family. A Component entry wraps an EventComponent and carries
 * its own id and badge. AttendeeInfo and Exit have a fixed id and never show a badge. The abstract
 * properties are exactly the ones MenuAdapter compares and binds.
 */
package app.menu.items

import android.graphics.drawable.Drawable
import com.syrefen.api.content.entities.EventComponent
import com.brarotix.adapter.ModularItem

internal sealed class MenuItem : ModularItem {

    abstract val id: String

    abstract val title: String

    abstract val icon: Drawable

    abstract val iconId: Int

    abstract val badge: Boolean

    data class Component(
        override val id: String,
        override val title: String,
        override val icon: Drawable,
        override val iconId: Int,
        override val badge: Boolean,
        val component: EventComponent
    ) : MenuItem()

    data class AttendeeInfo(
        override val title: String,
        override val icon: Drawable,
        override val iconId: Int
    ) : MenuItem() {

        /**
         * These properties are declared in the class body, so they are left out of the data class
         * equals, hashCode and copy.
         */
        override val id = "attendeeInfo"
        override val badge = false
    }

    data class Exit(
        override val title: String,
        override val icon: Drawable,
        override val iconId: Int
    ) : MenuItem() {

        override val id = "exit"
        override val badge = false
    }
}
