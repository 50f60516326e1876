package com.syrefen.mediaviewer

import android.content.Context
import android.view.View
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize
import media.MediaItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The media viewer screen for one media; pipEnabled when it is opened into picture-in-picture.
 */
@Parcelize
data class MediaViewerKey(
    val media: MediaItem,
    val pipEnabled: Boolean,
) : ViewKey, KoinComponent {

    override fun createView(context: Context): View {
        val model = MediaViewerModel(context, media, get(), get(), get(), get())
        return MediaViewerView(context).apply {
            presenter = MediaViewerPresenter(context, model, pipEnabled)
        }
    }
}
