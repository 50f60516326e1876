/*
 * Displays the stream menu for one StreamsResult at a time. showState switches the inflated menu
 * views between a progress indicator, a message with a retry button, and the selected stream with
 * its join button. The view starts in the Idle state, and a LayoutTransition animates later layout
 * changes. For errors, the message depends on the exception type, with a network-dependent text
 * from Connectivity as the fallback.
 */
package com.syrefen.streams.ui.streams

import android.animation.LayoutTransition
import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syrefen.api.exception.ApiException
import com.syrefen.streams.ui.streams.Streams.StreamState.CONNECTED
import com.syrefen.streams.ui.streams.Streams.StreamState.CONNECTING
import com.syrefen.streams.ui.streams.Streams.StreamState.DISCONNECTED
import com.syrefen.streams.ui.streams.StreamsResult.Error
import com.syrefen.streams.ui.streams.StreamsResult.Idle
import com.syrefen.streams.ui.streams.StreamsResult.Loading
import com.syrefen.streams.ui.streams.StreamsResult.Success
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import databinding.MenuBinding
import app.net.Connectivity
import streams.R

class StreamView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the menu's views become children of this
     * ConstraintLayout; it is public, so callers can reach views such as retryButton and
     * joinButton directly.
     */
    val binding =
        MenuBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        // Relies on binding being initialized first: Kotlin runs property initializers and init
        // blocks in declaration order, so moving this block above binding would hit a null
        // binding.
        showState(Idle)
        layoutTransition = LayoutTransition()
    }

    /**
     * Every branch sets the visibility of the same six views, so the outcome depends only on
     * result and not on the previously shown state; streamName is written only for Success and
     * otherwise keeps its last text.
     */
    fun showState(result: StreamsResult) = binding.apply {
        when (result) {
            is Error -> {
                progressIndicator.hide()
                streamIcon.visibility = View.GONE
                joinButton.visibility = View.GONE

                errorView.visibility = View.VISIBLE
                retryButton.visibility = View.VISIBLE

                streamSelector.visibility = View.GONE

                // An ApiException gets a fixed message; any other throwable gets a text that
                // Connectivity builds from the current network type.
                if (result.throwable is ApiException) {
                    errorView.setText(R.string.stream_api_error)
                } else {
                    val type = Connectivity.getNetworkType(
                        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                    )

                    errorView.text = Connectivity.describeError(type, context)
                }
            }

            is Idle -> {
                progressIndicator.show()
                streamIcon.visibility = View.GONE
                joinButton.visibility = View.GONE
                errorView.visibility = View.GONE
                retryButton.visibility = View.GONE

                streamSelector.visibility = View.GONE
            }

            is Loading -> {
                progressIndicator.hide()
                streamIcon.visibility = View.GONE
                joinButton.visibility = View.GONE

                errorView.visibility = View.VISIBLE
                retryButton.visibility = View.VISIBLE

                streamSelector.visibility = View.GONE

                errorView.setText(R.string.stream_loading_message)
            }

            is Success -> {
                progressIndicator.hide()
                streamIcon.visibility = View.VISIBLE
                joinButton.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                retryButton.visibility = View.GONE

                streamSelector.visibility = View.VISIBLE

                streamName.text = result.stream.name
                when (result.state) {
                    CONNECTING -> {
                        joinButton.setText(R.string.stream_connecting)
                        joinButton.showSpinner()
                    }
                    CONNECTED -> {
                        joinButton.setText(R.string.stream_connected)
                        joinButton.setIconResourceAndEnabled()
                    }
                    DISCONNECTED -> {
                        joinButton.setText(R.string.stream_disconnected)
                        joinButton.setIconResourceAndEnabled()
                    }
                }
            }
        }
    }
}
