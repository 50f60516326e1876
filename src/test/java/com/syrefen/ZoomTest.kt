package com.syrefen

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/** Part zoom's jobs through MainActivity, against the stand-in servers and the meeting SDK's stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ZoomTest : ProgramTest() {
    private val meetings get() = ZoomSDK.getInstance().meetingService

    /** The media service served (joining closes the media that plays); the one served before it is destroyed first. */
    private fun ProgramRun.serveMediaServiceAnew(): ProgramRun {
        mediaService?.destroy()
        mediaService = serveMediaService()
        return this
    }

    private var mediaService: org.robolectric.android.controller.ServiceController<*>? = null

    /** The program started for a meeting test; the media service it was served stops before the program does. */
    private fun zoomProgram(block: (ProgramRun) -> Unit) = program().use { run ->
        try {
            block(run)
        } finally {
            meetingScreen?.pause()?.stop()?.destroy()
            meetingScreen = null
            mediaService?.destroy()
            mediaService = null
        }
    }

    /**
     * The device reports [megabytes] of memory in all, as the meeting screen reads it before joining
     * (Robolectric keeps one memory info for the ActivityManager of every context).
     */
    private fun ProgramRun.deviceMemory(megabytes: Long): ProgramRun {
        val info = android.app.ActivityManager.MemoryInfo().apply { totalMem = megabytes * 1024 * 1024 }
        shadowOf(activity.getSystemService(android.app.ActivityManager::class.java)).setMemoryInfo(info)
        return this
    }

    /** The seed's meeting component opened from the menu: its screen shows the button to join. */
    private fun ProgramRun.toMeeting(): ProgramRun =
        toMenu().serveMediaServiceAnew().scrollTo("Workshop meeting").click("Workshop meeting").waitFor("Join the meeting")

    /** The meeting screen that joining started (the SDK opens the app's MeetingActivity), created as the system would. */
    private fun ProgramRun.openMeetingScreen() {
        meetingScreen = Robolectric.buildActivity(com.syrefen.zoom.ZoomMeetingActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    }

    private var meetingScreen: org.robolectric.android.controller.ActivityController<*>? = null

    @Test
    fun meetingJoinedWaitsForTheHostAndIsLeft() {
        zoomProgram { run ->
            run.toMeeting().deviceMemory(4096).click("Join the meeting")
            run.waitFor("Waiting for the host…")
            assertEquals(81234567891L, meetings.currentRtcMeetingNumber)
            meetings.hostStartsMeeting("81234567891")
            run.waitFor("Leave the meeting")
            assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, meetings.meetingStatus)
            run.click("Leave the meeting").waitFor("Join the meeting")
            assertEquals(MeetingStatus.MEETING_STATUS_IDLE, meetings.meetingStatus)
        }
    }

    /** Joins the seed's meeting as a webinar that asks the attendee's name and e-mail; the meeting screen answers. */
    private fun ProgramRun.joinWebinar(): ProgramRun {
        serveMediaServiceAnew().deviceMemory(4096).scrollTo("Workshop meeting").click("Workshop meeting").waitFor("Join the meeting")
        meetings.requireWebinarSignUp("81234567891")
        click("Join the meeting")
        openMeetingScreen()
        settle(2000)
        return this
    }

    @Test
    fun webinarRegistersWithTheProfilesNameAndEmail() {
        zoomProgram { run ->
            run.toMenu().joinWebinar()
            assertEquals("Anna Berg", meetings.registeredName)
            assertEquals("anna@northwind.example", meetings.registeredEmail)
        }
    }

    /** A profile whose e-mail is too long registers with the stand-in address built from the profile's id. */
    @Test
    fun webinarRegistersWithTheStandInAddressWhenTheEmailIsTooLong() {
        servers.state.events.first().attendee(1007)!!.addProperty("email", "g".repeat(130) + "@adatum.example")
        zoomProgram { run ->
            run.toSignIn().click("Sign in with the code from your ticket.")
            run.settle(1000)
            run.type("777777")
            run.settle(3000)
            run.waitFor("Exhibitors", 30000).joinWebinar()
            assertEquals("Greta Holm", meetings.registeredName)
            assertEquals("attendee-1007@attendee.example", meetings.registeredEmail)
        }
    }

    /** A stream of type zoom, the streams screen's last and so shown one, joined there: the meeting flow waits for the host. */
    @Test
    fun zoomStreamJoinedFromTheStreamsScreen() {
        zoomProgram { run ->
            run.toMenu().serveMediaServiceAnew().deviceMemory(4096).scrollTo("Live").click("Live").waitFor("Workshop room").click("Join")
            run.waitFor("Leave")
            assertEquals(81234567890L, meetings.currentRtcMeetingNumber)
            assertEquals(MeetingStatus.MEETING_STATUS_WAITINGFORHOST, meetings.meetingStatus)
        }
    }

    /**
     * On a device with little memory the warning shows before joining (waited for: it opens once the join's
     * coroutine runs); "Don't show again" keeps it away next time, when joining goes straight to waiting for the host.
     */
    @Test
    fun lowMemoryWarningIsNotShownAgainWhenAsked() {
        zoomProgram { run ->
            run.toMeeting().deviceMemory(512).click("Join the meeting")
            run.waitFor("This device has little memory")
            run.click("Don't show again").click("Continue")
            run.waitFor("Waiting for the host…")
            meetings.leaveCurrentMeeting(false)
            run.waitFor("Join the meeting").click("Join the meeting")
            run.waitFor("Waiting for the host…")
            check(run.texts().none { it.contains("This device has little memory") }) { "the warning shows again: ${run.texts()}" }
        }
    }

    /**
     * The meeting UI's opt-out reason sheet (no screen of the program opens it), shown over MainActivity: the app
     * goes to the background and back before a reason is chosen, and the sheet is still open.
     */
    @Test
    fun optOutReasonSheetStaysOpenInTheBackground() {
        program().use { run ->
            run.launch()
            val sheet = com.belrozo.videobox.fragment.CallQueueOptOutReasonFragment()
            sheet.showNow(run.activity.supportFragmentManager, "opt-out")
            run.controller.pause().stop()
            run.controller.start().resume()
            run.settle(500)
            check(sheet.isAdded && !sheet.isRemoving) { "the sheet went away in the background" }
        }
    }

    /**
     * The meeting UI's captcha dialog (no screen of the program opens it): after a wrong code a new captcha comes
     * and the error shows; the new captcha stays, with no other asked for (the refresh button shows, the spinner not).
     */
    @Test
    fun recaptchaErrorKeepsTheNewCaptcha() {
        program().use { run ->
            run.launch()
            val dialog = com.belrozo.videobox.fragment.PhoneContactMatchingRecaptchaDialog()
            dialog.showNow(run.activity.supportFragmentManager, "captcha")
            dialog.setCaptcha("captcha-2.gif", "captcha-2.wav", true, true)
            dialog.showError(true)
            val view = dialog.requireView()
            assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(us.zoom.videomeetings.R.id.refresh).visibility)
            assertEquals(android.view.View.INVISIBLE, view.findViewById<android.view.View>(us.zoom.videomeetings.R.id.loading).visibility)
        }
    }
}
