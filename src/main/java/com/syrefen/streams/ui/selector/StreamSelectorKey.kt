package com.syrefen.streams.ui.selector

import android.content.Context
import android.os.Parcelable
import android.view.View
import com.syrefen.flow.ViewKey
import com.syrefen.streams.ui.selector.StreamSelectorViewModel.StreamSelectorParams
import kotlinx.parcelize.Parcelize
import androidx.lifecycle.getViewModel
import org.koin.core.parameter.parametersOf

@Parcelize
data class StreamSelectorKey(
  private val streamId: Long
) : ViewKey, Parcelable {

  override fun createView(context: Context): View {
    val view = StreamSelectorView(context)

    val viewModel = view.getViewModel<StreamSelectorViewModel> { parametersOf(StreamSelectorParams(streamId)) }
    view.setViewModel(viewModel)

    return view
  }

  /**
   * This text is fixed, so keys for different stream ids print the same.
   */
  override fun toString() = "StreamSelector"

  override fun describeContents() = 0

}
