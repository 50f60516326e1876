package com.syrefen.zoom

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.syrefen.app.LocaleSettings
import com.syrefen.app.wrapContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst
import com.belrozo.videobox.ptapp.PTAppHelper
import kotlinx.coroutines.runBlocking
import logging.Logger as Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.MeetingActivity
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

internal class ZoomMeetingActivity : MeetingActivity(), KoinComponent {

    private val zoomUserUseCase by inject<GetZoomUserUseCase>()
    private val meetingSession: PartnersApi by inject()
    private val meetingListener = object : EmptyInMeetingServiceListener() {
        override fun onJoinWebinarNeedUserNameAndEmail(handler: InMeetingEventHandler) {
            // Blocks the calling thread until fetchZoomUser returns, so the handler is answered
            // inside this callback.
            runBlocking {
                val zoomUser = zoomUserUseCase.fetchZoomUser()
                if (zoomUser != null) {
                    handler.setRegisterWebinarInfo(zoomUser.username, zoomUser.email, false)
                } else {
                    // Without a known user, the handler is not answered here and the dialog
                    // collects name and email instead.
                    ZoomRegisterDialogFragment.show(supportFragmentManager)
                }
            }
        }

        override fun onWebinarNeedRegister(joinWebinarUrl: String?) {
            showWebinarNeedRegisterMessage()
        }
    }

    private val appSettings: LocaleSettings by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An activity that is already finishing gets no listener.
        if (!isFinishing) {
            ZoomSDK.getInstance().inMeetingService?.addListener(meetingListener)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (ex: IllegalArgumentException) {
            Logger2.error(
                "MeetingActivity",
                "Unable to destroy activity: ${ex.message}. " +
                    "This is probably a bug in Zoom SDK."
            )
        }
        // Runs even when super.onDestroy threw, because the IllegalArgumentException is caught and
        // only logged, so the SDK never keeps this listener after the activity is gone.
        ZoomSDK.getInstance().inMeetingService?.removeListener(meetingListener)
    }

    override fun onClickLeave() {
        // The partner session is signed out before the superclass handles leaving the meeting.
        meetingSession.signOut()
        super.onClickLeave()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Wraps the context with the app's locale settings before any resources are loaded.
     */
    override fun attachBaseContext(baseContext: Context) =
        super.attachBaseContext(wrapContext(appSettings, baseContext))

    private fun showWebinarNeedRegisterMessage() {
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        // Not cancelable, so the user must pick register or cancel, and both leave the meeting.
        builder.setCancelable(false)
        builder.setMessage(R.string.meet_join_webinar_nedd_register)
        builder.setPositiveButton(R.string.meet_register, WebinarRegisterClickListener())
        builder.setNegativeButton(R.string.str_cancel) { _, _ ->
            meetingSession.signOut()
            ZoomSDK.getInstance().meetingService.leaveCurrentMeeting(false)
        }
        builder.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1019) {
            if (resultCode == 0
                && ZoomSDK.getInstance().meetingService?.meetingStatus ==
                MeetingStatus.MEETING_STATUS_WAITINGFORHOST
            ) {
                finish()
            }
        }
    }

    class WebinarRegisterClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            ZoomSDK.getInstance().meetingService.leaveCurrentMeeting(false)
            // Each step may be null; a null or empty registration URL opens nothing.
            ZmDefaultConfInst.getDefaultConfInst().confContext
                ?.meetingItem?.webinarRegUrl?.also {
                    if (it.isNotEmpty()) {
                        PTAppHelper.openURL(it)
                    }
                }
        }
    }
}
