/*
 * A parcelable navigation key for the streams screen, holding a stream id and title. createView
 * builds a StreamsView, injects zoomUi through Koin, and gives it a StreamsViewModel whose
 * parameters carry a ResourceHelper and those two values.
 */
package com.syrefen.streams.ui.streams

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.getViewModel
import com.syrefen.app.ResourceHelper
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@Parcelize
data class StreamsKey(
    private val streamId: Long,
    private val title: String
) : ViewKey, Parcelable, KoinComponent {

    override fun createView(context: Context): View = StreamsView(context).apply {
        zoomUi = this@StreamsKey.get()
        setViewModel(getViewModel<StreamsViewModel>(
            parameters = {
                parametersOf(ResourceHelper(context), StreamsViewModel.Params(streamId, title))
            }
        ))
    }

    /**
     * Returns the same fixed label for every key, whatever its id and title.
     */
    override fun toString() = "Streams"
}
