/*
 * A vertical LinearLayout that inflates the header layout into itself and exposes the binding so
 * callers can fill its views.
 */
package com.syrefen.streams.ui.streams

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.HeaderBinding

class StreamsHeaderView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val binding =
        HeaderBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        orientation = VERTICAL
    }
}
