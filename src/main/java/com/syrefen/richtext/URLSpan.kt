package com.syrefen.richtext

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import activity.ActivityRefFactory
import com.syrefen.app.EmptyScope
import com.syrefen.app.Navigator
import app.util.IntentUtils
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class URLSpan(val url: String, val isExternal: Boolean, val title: String?) : android.text.style.URLSpan(url), KoinComponent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<URLSpan> = object : Parcelable.Creator<URLSpan> {
            // Reads fields in the order writeToParcel writes them; a null url here throws.
            override fun createFromParcel(parcel: Parcel): URLSpan = URLSpan(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<URLSpan?> = arrayOfNulls(size)
        }
    }

    /**
     * Resolved from Koin on first access, which happens only in the in-app branch of onClick.
     */
    private val opener: Navigator by inject()

    override fun onClick(widget: View) {
        if (isExternal || url.startsWith("http://")) {
            val tab = ActivityRefFactory.create(widget.context)
            IntentUtils.openInBrowserString(tab, url)
        } else {
            // The launched coroutine catches and logs errors from open, so a failed navigation
            // does not reach the click handler.
            EmptyScope.launch {
                runCatching {
                    val args = bundleOf("external" to isExternal, "title" to title)

                    opener.open(widget.context, url, args)
                }.onFailure {
                    Logger.e("RichText", "Unable to open an url from rich text", it)
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(if (isExternal) 1 else 0)
        dest.writeString(title)
    }
}
