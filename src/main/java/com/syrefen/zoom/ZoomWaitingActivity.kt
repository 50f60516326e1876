/*
 * Screen for the phase where the meeting waits for the host. It collects meeting status from the
 * SDK in the lifecycle scope and finishes on any other status. Its leave button tells the injected
 * listener the meeting was dismissed, then leaves the current meeting.
 */
package com.syrefen.zoom

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.syrefen.app.LocaleSettings
import com.syrefen.app.attachLocale
import databinding.ZoomWaitingBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

internal class ZoomWaitingActivity : AppCompatActivity(), KoinComponent {
    private val presenter by inject<ZoomListener>()
    private val appScope by inject<LocaleSettings>()

    override fun attachBaseContext(newBase: Context) {
        // Koin's inject is lazy, so LocaleSettings resolves here on first access, before onCreate.
        super.attachBaseContext(attachLocale(appScope, newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ZoomSDK.getInstance().observeMeetingStatus()
            .onEach {
                // Close the waiting screen as soon as the meeting no longer waits for the host
                if (it.status != MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
                    finish()
                }
            }
            .launchIn(lifecycleScope)

        val binding = ZoomWaitingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        actionBar?.setHomeButtonEnabled(true)
        binding.leaveButton.setOnClickListener(this::onLeaveClicked)
    }

    private fun onLeaveClicked(v: View) {
        // The listener hears of the dismissal before the SDK is asked to leave.
        presenter.onDismiss()
        ZoomSDK.getInstance().meetingService.leaveCurrentMeeting(false)
    }
}
