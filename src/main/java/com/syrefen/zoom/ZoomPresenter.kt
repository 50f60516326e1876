/*
 * Drives one screen button through joining and leaving a Zoom meeting, mirroring the meeting
 * status reported by the Zoom SDK. attachView first shows an initializing state and waits on the
 * gateway. It then either follows the live status of this meeting or offers the join button, and
 * on failure it turns the button into an error that closes the screen. Clicks launch onJoinStream
 * or disconnectMeeting in the IO scope, and observed status events pass through onMeetingStatus,
 * which maps each one to button text and an action. The lifecycle callbacks and the status
 * handling share the flags joined, joinPending and viewHidden to decide whether to return to the
 * meeting or close the screen.
 */
package com.syrefen.zoom

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.core.content.ContextCompat
import app.net.describeError
import app.net.getNetworkType
import com.clean.country.R
import com.syrefen.ioScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

internal class ZoomPresenter(
    private val context: Context,
    private val model: ZoomMeetingGateway,
    private val router: ScreenCloser,
    private val zoomUi: ZoomDialogFactory
) : ZoomViewPresenter {

  /**
   * Flow collectors and click work are all launched here, so cancelling this scope in onDestroy
   * stops them together.
   */
  private val scope = ioScope()
  /**
   * Set when a join is started or the SDK reports the user in this meeting; detachView closes the
   * screen only while it is true.
   */
  private var joined = false
  /**
   * Set by detachView during reconnection; while true, an IDLE status leaves the button alone, and
   * INMEETING clears it.
   */
  private var joinPending = false
  private var view: ZoomScreen? = null

  /**
   * True between onViewWillDisappear and onViewAppeared; detachView does nothing while it is set.
   */
  private var viewHidden = false
  /**
   * At most one dialog is held; an existing one is dismissed before it is replaced.
   */
  private var dialog: Dialog? = null

  private val joinAction = View.OnClickListener { scope.launch { onJoinStream() } }

  private val leaveAction = View.OnClickListener { scope.launch { disconnectMeeting() } }

  override fun attachView(view: ZoomScreen) {
    this.view = view
    // Gateway messages update the event name for as long as the scope lives.
    model.messages
        .onEach { view.setEventName(it) }
        .launchIn(scope)

    scope.launch {
      try {
        view.setState(
            ZoomScreen.ButtonState(
                context.getString(R.string.zoom_initializing),
                null))

        // The SDK status is read only after this suspending call returns, so until then the button
        // keeps the initializing text with no action.
        model.waitForMeetingEnd()

        val sdk = ZoomSDK.getInstance()
        // If no meeting service is returned, nothing more happens and the button stays in the
        // initializing state.
        getMeetingService(sdk)?.run {
          // если юзер еще в конфе
          if (isCurrentMeeting(this, model.meeting.meetingId)) {
            // The current status is pushed at once, with a null status passed on as UNKNOWN,
            // before live updates are collected.
            onMeetingStatus((meetingStatus ?: MeetingStatus.MEETING_STATUS_UNKNOWN).toStatusEvent())
            ZoomSDK.getInstance().observeMeetingStatus()
                .onEach { onMeetingStatus(it) }
                .launchIn(scope)
          } else {
            onMeetingStatus(MeetingStatus.MEETING_STATUS_IDLE.toStatusEvent())
          }
        }

      } catch (e: CancellationException) {
        // Cancellation is rethrown so that cancelling the scope is not treated as an
        // initialization error.
        throw e
      } catch (e: Throwable) {
        Logger.error("Zoom", "Unable to initialize ZoomSDK: ${e.message}")

        // Only a ZoomInitException with error code 3 gets a network-specific message; any other
        // failure shows the generic API error.
        val message = if (e is ZoomInitException && e.errorCode == 3) {
          describeError(
              getNetworkType(
                  ContextCompat.getSystemService(context, ConnectivityManager::class.java)),
              context)
        } else {
          context.getString(R.string.error_api)
        }

        view.setButton(message) { router.close() }
      }
    }
  }

  private suspend fun onJoinStream() {
    model.join(context)
    view?.setState(
        ZoomScreen.ButtonState(
            context.getString(R.string.zoom_connecting),
            null))

    val sdk = ZoomSDK.getInstance()
    // Если мы не в том митинге который надо и информацию об этом взяли с zoom . Вышли из него
    val service = getMeetingService(sdk)
    // A different meeting is left before joining, and its status is observed so the button follows
    // the leave.
    if (service != null && !isCurrentMeeting(service, model.meeting.meetingId)) {
      model.leave()
      leaveCurrentMeeting(sdk, context)
      sdk.observeMeetingStatus().onEach { onMeetingStatus(it) }.launchIn(scope)
    }
    // Создаем объект параметры конфиренции
    val username = model.getUsername()
    // A non-numeric id such as "abc" becomes 0 and falls to the error branch, while "123" becomes
    // 123 and proceeds.
    val meetingNumber = model.meeting.meetingId.toLongOrNull() ?: 0
    if (meetingNumber > 0L) {

      model.clearMeeting()
      // Only the display name, number and password are filled; the options argument is left as
      // given.
      val optionsBuilder: (JoinMeetingParams, JoinMeetingOptions) -> Unit = { params, _ ->
        params.displayName = username
        params.meetingNo = model.meeting.meetingId
        params.password = model.meeting.meetingPassword
      }
      // When isZoomInstalled is true, the join waits for the dialog's callback, but joined is set
      // in both branches before any join happens.
      if (zoomUi.isZoomInstalled(context)) {
        dialog?.dismiss()
        dialog = zoomUi.createErrorDialog(context) {
          scope.launch { joinMeeting(ZoomSDK.getInstance(), context, optionsBuilder) }
        }
      } else {
        joinMeeting(ZoomSDK.getInstance(), context, optionsBuilder)
      }
      joined = true

    } else {
      view?.setButton(context.getString(R.string.error_api)) { router.close() }
    }

  }

  private suspend fun disconnectMeeting() {
    model.leave()
    view?.setState(
        ZoomScreen.ButtonState(
            context.getString(R.string.zoom_disconnecting),
            null))

    leaveCurrentMeeting(ZoomSDK.getInstance(), context)
  }

  private fun onMeetingStatus(info: MeetingStatusInfo) {
    Logger.debug("Zoom", "Meeting status is $info")

    // Status updates that arrive after onDestroy are logged and then dropped.
    val view = this.view ?: return
    when (info.status) {
      MeetingStatus.MEETING_STATUS_CONNECTING -> {
        view.setState(ZoomScreen.ButtonState(context.getString(R.string.zoom_connecting), null))
      }

      MeetingStatus.MEETING_STATUS_INMEETING -> {
        joinPending = false
        view.setState(
            ZoomScreen.ButtonState(
                context.getString(R.string.zoom_disconnect),
                leaveAction))
      }

      MeetingStatus.MEETING_STATUS_WAITINGFORHOST -> {
        view.setState(ZoomScreen.ButtonState(context.getString(R.string.zoom_waiting), null))
      }

      MeetingStatus.MEETING_STATUS_RECONNECTING -> {
        view.setState(ZoomScreen.ButtonState(context.getString(R.string.zoom_reconnecting), null))
      }

      MeetingStatus.MEETING_STATUS_IDLE -> {
        // After a reconnect is recorded in detachView, IDLE keeps the current button until
        // INMEETING clears the flag.
        if (!joinPending) {
          joinPending = false
          view.setState(ZoomScreen.ButtonState(context.getString(R.string.zoom_join), joinAction))
        }
      }

      MeetingStatus.MEETING_STATUS_DISCONNECTING -> {
        view.setState(
            ZoomScreen.ButtonState(
                context.getString(R.string.zoom_disconnecting),
                null))
      }

      // FAILED offers join again regardless of joinPending.
      MeetingStatus.MEETING_STATUS_FAILED -> {
        view.setState(ZoomScreen.ButtonState(context.getString(R.string.zoom_join), joinAction))
      }

      else -> {
      }
    }
  }

  override fun detachView() {
    // Экран скрыт, ничего не делаем
    if (viewHidden) {
      return
    }

    val sdk = ZoomSDK.getInstance()
    val service = sdk.meetingService
    val status = service?.meetingStatus
    //Проверим необходимость закрытия экрана
    if (service != null) {
      // A null status also takes the else branch, so the screen closes whenever joined is true and
      // the status is neither connecting nor reconnecting.
      when (status) {
        MeetingStatus.MEETING_STATUS_CONNECTING -> {
          //В состоянии соединения ничего не делаем
        }

        MeetingStatus.MEETING_STATUS_RECONNECTING -> {
          joinPending = true;
        }
        // Если пользователь вышел из зума то закрываем экран.
        else -> {
          if (joined) {
            router.close()
          }
        }
      }
    }
  }

  override fun onViewAppeared() {
    viewHidden = false
    val sdk = ZoomSDK.getInstance()
    val service = sdk.meetingService
    if (service != null) {
      // For these four statuses the user is sent back into the meeting and marked joined;
      // otherwise joined is cleared, and a null service leaves it unchanged.
      if (isCurrentMeeting(service, model.meeting.meetingId)) {
        when (service.meetingStatus) {
          MeetingStatus.MEETING_STATUS_CONNECTING,
          MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM,
          MeetingStatus.MEETING_STATUS_INMEETING,
          MeetingStatus.MEETING_STATUS_WAITINGFORHOST -> {
            joined = true
            service.returnToMeeting(context)
          }

          else -> {
            joined = false
          }
        }
      } else {
        joined = false
      }
    }
  }

  override fun onViewWillDisappear() {
    viewHidden = true

    // The dialog is dismissed and forgotten, so a later join builds a fresh one.
    dialog?.dismiss()
    dialog = null
  }

  override fun onDestroy() {
    view = null
    // Cancelling the context ends every collector and click coroutine started in the scope.
    scope.coroutineContext.cancel()
  }

}
