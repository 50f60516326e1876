/*
 * Inflates the splash layout and ties the presenter's lifetime to window attachment: attaching
 * binds the presenter and detaching unbinds it. It also shows the non-cancelable security dialog
 * the presenter asks for and runs the given completion when OK is tapped.
 */
package com.syrefen.ui.splash

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.clean.country.R
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ViewLifecycleListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SplashLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), SplashScreen, BackPressHandler, ViewLifecycleListener {

    lateinit var presenter: SplashPresenterApi

    init {

        inflate(context, R.layout.splash_view, this)
    }

    /**
     * Returning true consumes every back press, so the user cannot leave the splash by going back.
     */
    override fun onBackPressed(): Boolean {

        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The presenter must be assigned before the view is attached, because reading the unset
        // lateinit field here would throw.
        presenter.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.unbind()
    }

    override fun showSecurityAlert(completion: () -> Unit) {

        val builder = MaterialAlertDialogBuilder(context, 0)

        builder.setMessage(R.string.security_alert)

        builder.setPositiveButton(R.string.common_ok, AlertClickListener(completion))

        // With cancel turned off, the completion runs only through the OK button.
        builder.setCancelable(false)

        val dialog = builder.create()

        dialog.show()
    }

    private class AlertClickListener(private val completion: () -> Unit) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {

            completion()
        }
    }
}
