/*
 * Parcelable navigation key for a feed screen, identified by event, feed and optional theme, that
 * builds a FeedView with a FeedViewModel parameterised by those ids and the title. Its fields go
 * through a hand-written parcel format whose write and read order must stay in step. Equality and
 * hashing use only the three ids, so title and url do not distinguish keys.
 */
package com.syrefen.feeds.ui.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import app.viewmodel.ViewModelOwner
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class FeedKey(
        private val eventId: Long,
        private val feedId: Long,
        private val themeId: Long?,
        private val title: String?,
        override val url: String?
) : ViewKey, FlowKey, KoinComponent {

    /**
     * The view model is created with the new view as its owner and receives Params built from this
     * key's fields through Koin parameters.
     */
    override fun createView(context: Context): FeedView = FeedView(context).apply {

        setViewModel(getViewModel(null, FeedViewModel::class, { ViewModelOwner.from(this) }, {
            parametersOf(FeedViewModel.Params(eventId, feedId, themeId, title))
        }))
    }

    override fun describeContents(): Int = 0

    /**
     * Write order is eventId, feedId, theme flag, optional themeId, title, url, which CREATOR
     * reads back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(eventId)
        out.writeLong(feedId)

        // A nullable Long is encoded as a flag int: 1 followed by the value, or 0 alone for null.
        themeId?.also {
            out.writeInt(1)
            out.writeLong(it)
        } ?: run {
            out.writeInt(0)
        }

        out.writeString(title)

        out.writeString(url)
    }

    /**
     * Two keys differing only in title or url compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (FeedKey::class.java != other?.javaClass) return false

        other as FeedKey

        if (eventId != other.eventId) return false
        if (feedId != other.feedId) return false
        if (themeId != other.themeId) return false

        return true
    }

    /**
     * Combines the same three ids as equals, keeping hashCode consistent with it.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + feedId.hashCode()
        result = 31 * result + themeId.hashCode()
        return result
    }

    override fun toString(): String = "Feed[eventId=$eventId, feedId=$feedId, themeId=$themeId]"

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedKey> {
            override fun createFromParcel(parcel: Parcel): FeedKey = FeedKey(
                    eventId = parcel.readLong(),
                    feedId = parcel.readLong(),
                    themeId = if (parcel.readInt() == 0) {
                        // A 0 flag means no themeId follows, so the next read is the title.
                        null
                    } else {
                        parcel.readLong()
                    },
                    title = parcel.readString(),
                    url = parcel.readString()
            )

            override fun newArray(size: Int): Array<FeedKey?> = arrayOfNulls(size)
        }
    }
}
