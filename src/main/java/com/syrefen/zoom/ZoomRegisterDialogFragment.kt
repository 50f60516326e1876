/*
 * A non-cancelable dialog with a name field and an e-mail field. In onCreate the fragment adds a
 * listener to the SDK's in-meeting service, and in onDestroy it removes it. That listener stores
 * the handler the meeting passes when a webinar needs these details. The buttons answer through
 * the stored handler. The positive one sends the trimmed texts with cancel set to false, and the
 * negative one sends nulls with cancel set to true. The companion's show opens it under a fixed
 * tag.
 */
package com.syrefen.zoom

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.clean.country.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.ZoomSDK

/**
 * Asks the attendee's name and e-mail when a webinar wants them and no profile gives them, and
 * answers the meeting's question with what is typed; cancelling gives up joining.
 */
internal class ZoomRegisterDialogFragment : DialogFragment() {
    /**
     * Null until the listener receives the question; while it is null, either button only closes
     * the dialog.
     */
    private var handler: InMeetingEventHandler? = null

    // The meeting hands the question it still waits on to a listener as it is added.
    private val questionListener = object : EmptyInMeetingServiceListener() {
        override fun onJoinWebinarNeedUserNameAndEmail(handler: InMeetingEventHandler) {
            this@ZoomRegisterDialogFragment.handler = handler
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // its buttons.
        isCancelable = false
        // When the service is null, no listener is added and the handler stays null.
        ZoomSDK.getInstance().inMeetingService?.addListener(questionListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val nameEdit = EditText(context).apply {
            setHint(R.string.zoom_register_name)
        }
        val emailEdit = EditText(context).apply {
            setHint(R.string.zoom_register_email)
            // The e-mail variation gives the field an e-mail keyboard; the name field keeps plain
            // text input.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameEdit)
            addView(emailEdit)
        }
        return MaterialAlertDialogBuilder(context)
            .setMessage(R.string.meet_join_webinar_nedd_register)
            .setView(fields)
            .setPositiveButton(R.string.meet_register) { _, _ ->
                handler?.setRegisterWebinarInfo(
                    nameEdit.text.toString().trim(),
                    emailEdit.text.toString().trim(),
                    false
                )
            }
            .setNegativeButton(R.string.str_cancel) { _, _ ->
                handler?.setRegisterWebinarInfo(null, null, true)
            }
            .create()
    }

    override fun onDestroy() {
        // The same listener instance that onCreate added is taken off here, so a destroyed
        // fragment stops receiving questions.
        ZoomSDK.getInstance().inMeetingService?.removeListener(questionListener)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ZoomRegisterDialog"

        fun show(fragmentManager: FragmentManager) {
            ZoomRegisterDialogFragment().show(fragmentManager, TAG)
        }
    }
}
