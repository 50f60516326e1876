/*
 * Describes a web page screen as a parcelable navigation key: it carries an event id, url and
 * config, builds the matching web view wired to its presenter, model and router, and is rebuilt
 * from a parcel by WebKeyCreator.
 */
package com.syrefen.web

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.Feature
import com.syrefen.Feature.WebView.ViewStyle
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent

internal class WebKey(
    private val id: Long,
    override val url: String,
    private val config: Feature.WebView.Config
) : ViewKey, Parcelable, FlowKey, KoinComponent {
    private val title: String? =
        config.title

    override fun title(): String? =
        title

    override fun describeContents(): Int =
        0

    // Keys are equal when they show the same url in the same mode
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WebKey
        if (url != other.url) return false
        return config.mode == other.config.mode
    }

    /**
     * Combines the same two fields equals compares, so id, title and style never affect the hash
     * either.
     */
    override fun hashCode(): Int =
        url.hashCode() * 31 + config.mode.hashCode()

    override fun createView(context: Context): View {
        val view = when (config.style) {
            ViewStyle.FULLSCREEN -> WebView.MaterialWebView(context)
            ViewStyle.CARD -> WebView.LegacyWebView(context)
        }

        // Reads the app.debug Koin property; requireNotNull throws if it is absent, and any text
        // other than true, ignoring case, disables debugging.
        view.setDebuggingEnabled(requireNotNull(getKoin().getProperty<String>("app.debug")).toBoolean())
        view.url = url
        view.config = config
        // The model takes the view's url and config after both are set, so view and model share
        // the same values.
        view.presenter = WebPresenter(
            context = context,
            model = WebModel(
                context = context,
                eventId = id,
                url = view.url,
                config = view.config
            ),
            router = WebRouter(context = context)
        )

        return view
    }

    override fun toString(): String =
        "Web[url=$url, mode=${config.mode}, style=${config.style}]"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields go out as id, url, config; createFromParcel must read them in that same order.
        out.writeLong(id)
        out.writeString(url)
        out.writeParcelable(config, flags)
    }

    internal companion object {
        @JvmField val CREATOR: Parcelable.Creator<WebKey> =
            WebKeyCreator()
    }
}

private class WebKeyCreator : Parcelable.Creator<WebKey> {
    override fun createFromParcel(parcel: Parcel): WebKey =
        WebKey(
            id = parcel.readLong(),
            url = parcel.readString()!!,
            config = parcel.readParcelable(WebKey::class.java.classLoader)!!
        )

    override fun newArray(size: Int): Array<WebKey?> =
        arrayOfNulls(size)
}
