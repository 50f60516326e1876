/*
 * Panel shown when data is unavailable. It fades in with a running loading indicator and stops the
 * indicator when dismissed.
 */
package com.syrefen.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.view.fadeIn
import com.syrefen.view.hideWithAction
import databinding.UnavailableDataViewBinding

class UnavailableDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = UnavailableDataViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Starts gone and transparent until show is called; layout previews skip this so the view
        // stays visible there.
        if (!isInEditMode) {
            visibility = GONE
            alpha = 0f
        }
    }

    fun getTitle(): TextView = binding.title

    fun hide() {
        hideWithAction {
            binding.loadingView.hide()
        }
    }

    fun show() {
        fadeIn {
            binding.loadingView.run {
                // Avoids restarting an indicator that is already showing.
                if (!isRunning) {
                    show()
                }
            }
        }
    }
}
