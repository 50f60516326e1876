/*
 * A navigation key that builds the tag selection screen, wiring a presenter to a model and a
 * router, and that is saved to a Parcel and compared by its three constructor fields. When
 * refreshTags runs, its Router either goes back to a schedule screen that is already underneath,
 * or rebuilds the whole history. The rebuilt history is the navigator's root key followed by a
 * regular or endless schedule key, chosen by the matching component's club setting.
 */
package com.syrefen.ui.schedule.tags

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.api.content.entities.ScheduleComponent
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.flow.ViewKey
import com.syrefen.ui.schedule.endless.EndlessScheduleKey
import com.syrefen.ui.schedule.regular.RegularScheduleKey
import activities.getActivity
import flow.Direction
import flow.Flow
import flow.history
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException

class TagsKey(private val eventId: Long,
              private val componentId: String,
              private val endless: Boolean) : ViewKey, Parcelable {

    override fun createView(context: Context): TagsSelectionView {
        val view = TagsSelectionView(context)

        view.presenter = TagsSelectionPresenter(TagsSelectionModel(context, eventId, endless),
                                                Router(context, eventId, componentId))

        return view
    }

    override fun describeContents() = 0

    /**
     * The write order (long, string, then int as boolean) must match the read order in
     * createFromParcel, or the fields will be read back wrong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(eventId)
        out.writeString(componentId)
        out.writeInt(if (endless) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val key = other as? TagsKey ?: return false

        return eventId == key.eventId &&
                componentId == key.componentId &&
                endless == key.endless
    }

    /**
     * The hash mixes the same three fields that equals compares, so equal keys always hash alike.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + componentId.hashCode()
        result = 31 * result + if (endless) 1 else 0

        return result
    }

    override fun toString() = "Tags"

    class TagsKeyCreator : Parcelable.Creator<TagsKey> {

        /**
         * readString is forced non-null because writeToParcel writes componentId, a non-null
         * String.
         */
        override fun createFromParcel(parcel: Parcel) =
                TagsKey(parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<TagsKey?>(size)

    }

    private class Router(private val context: Context,
                         private val eventId: Long,
                         private val componentId: String) : TagsRefresher, KoinComponent {

        private val navigator by inject<TabNavigator>()
        private val events by inject<EventLocalesStore>()
        private val content by inject<EventSettingsStore>()

        override suspend fun refreshTags() {
            // The screen below may already be a schedule; then going back is enough
            val previous = try {
                // peek(1) reads the entry just below the current screen, and any failure here
                // becomes null, which sends control to the rebuild path.
                Flow.get(context).history.peek<ViewKey>(1)
            } catch (ex: Throwable) {
                null
            }

            if (previous is RegularScheduleKey || previous is EndlessScheduleKey) {
                getActivity(context).onBackPressed()
                return
            }

            val component = try {
                val settings =
                        content.getSettings(eventId, events.getDefaultLocale(eventId))

                settings.components
                        .filterIsInstance<ScheduleComponent>()
                        .firstOrNull { it.getUuid() == componentId }
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops, while any other failure
                // leaves the component null.
                throw ex
            } catch (ex: Throwable) {
                null
            }

            // REPLACE swaps out the whole back stack, leaving exactly two entries: the root key,
            // then the schedule.
            Flow.get(context).setHistory(history {
                push(navigator.createKey())

                // A missing component or settings counts as not club, so a failed settings load
                // leads to RegularScheduleKey.
                val endless = component?.settings?.isClub == true

                push(if (endless) EndlessScheduleKey(eventId, componentId)
                     else RegularScheduleKey(eventId, componentId))
            }, Direction.REPLACE)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TagsKey> = TagsKeyCreator()

    }

}
