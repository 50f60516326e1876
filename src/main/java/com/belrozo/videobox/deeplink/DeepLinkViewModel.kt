/*
 * Turns chat-protocol deep-link events into one-shot UI actions and errors, exposed as three
 * LiveData streams of LiveEvent wrappers. addChatListener registers a listener whose events flow
 * through onChatProtEvent, which throttles them and, for session activation, runs
 * processForActiveSession to validate the link against the chat repository and post an Action or
 * ErrorType. Follow-up state lives in the companion object, so every instance shares it. A
 * not-yet-joined channel leaves pendingAction for loadChatInfo, and a message link leaves
 * savedAction for resolveSavedAction, which searches the message and posts the LinkResult.
 * Separate helpers throttle analytics reports and keep first-show and first-establish dates for a
 * new-user window.
 */
package com.belrozo.videobox.deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.listener.CallbackResult
import com.belrozo.videobox.ptapp.ChatProtEventType
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.UrlLaunchErrorCode
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.utils.AppDatabase
import us.zoom.proguard.ChatInfo
import us.zoom.proguard.DeepLinkInfo
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.DeepLinkStorageRepository
import us.zoom.proguard.LinkResult
import us.zoom.proguard.LiveEvent

class DeepLinkViewModel(
    private val deepLinkRepository: DeepLinkRepository,
    private val chatInfoRepository: AppDatabase,
    private val deepLinkStorageRepository: DeepLinkStorageRepository
) : ViewModel() {

    /**
     * Each value is posted with postValue, so it can be set from callbacks off the main thread;
     * LiveData may drop all but the last of several posts made before the main thread runs.
     */
    private val mutableActionData = MutableLiveData<LiveEvent<Action>>()
    private val mutableErrorData = MutableLiveData<LiveEvent<ErrorType>>()
    private val mutableLinkData = MutableLiveData<LiveEvent<LinkResult>>()

    val actionData: LiveData<LiveEvent<Action>>
        get() = mutableActionData
    val errorData: LiveData<LiveEvent<ErrorType>>
        get() = mutableErrorData
    val linkData: LiveData<LiveEvent<LinkResult>>
        get() = mutableLinkData

    /**
     * Epoch seconds of the last chat event that passed error mapping; it moves forward even when
     * the throttle then drops the event.
     */
    private var lastEventTime: Long = 0
    /**
     * Epoch seconds of the last report actually sent; skipped calls leave it unchanged.
     */
    private var lastReportTime: Long = 0
    private var chatProtListener: PTUI.SinkChatProtListener? = null

    enum class ActionType {
        OpenAddContact,
        OpenJoinPublicChannel,
        OpenGroupChat,
        OpenChat,
        OpenGroupMessage,
        OpenMessage,
    }

    data class Action(
        val actionType: ActionType,
        val sessionId: String? = null,
        val messageId: String? = null,
        val targetEmail: String? = null,
        val serverTime: Long = 0L,
        val groupName: String? = null,
        val zoomBuddy: ZoomBuddy? = null,
        val noMessage: Boolean = false
    )

    enum class ErrorType {
        InvalidLink,
        OtherAccount,
        NoChannel,
        NoChat,
        InvalidParameter,
        BrokenLink,
        Unknown
    }

    /**
     * Sends at most one report per throttle window: with the last report at second 100, a call at
     * 101 is dropped (1 <= 1) and one at 102 goes through. A null event is ignored without
     * touching the timer.
     */
    fun reportEvent(event: String?) {
        event ?: return
        val eventTime = System.currentTimeMillis() / 1000
        if (eventTime - lastReportTime <= reportIntervalSec) {
            return
        }
        lastReportTime = eventTime
        deepLinkRepository.reportEvent(event)
    }

    fun loadChatInfo(sessionId: String?) {
        sessionId ?: return
        // Completes the join flow begun in processForActiveSession: only acts when pendingAction
        // was set there and the join did not fail. It then turns that action into an
        // OpenGroupMessage savedAction for resolveSavedAction and clears pendingAction.
        chatInfoRepository.joinSession(sessionId) { joinedSessionId: String?, result: CallbackResult? ->
            if (result == CallbackResult.ERROR) {
                return@joinSession
            }
            val action = pendingAction ?: return@joinSession
            if (joinedSessionId != null) {
                chatInfoRepository.openSession(joinedSessionId)
            }
            savedAction = Action(
                actionType = ActionType.OpenGroupMessage,
                sessionId = action.sessionId,
                messageId = action.messageId,
                serverTime = action.serverTime,
                noMessage = action.noMessage
            )
            pendingAction = null
        }
    }

    /**
     * Stores the first-establish date once, and only while no first-show date exists or it is at
     * most one week old; an existing establish date is never overwritten.
     */
    fun recordFirstUse() {
        val now = Date()
        val firstShowDate = deepLinkStorageRepository.getDate(firstShowKey)
        if (firstShowDate == null || (now.time - firstShowDate.time) <= ONE_WEEK_MILLIS) {
            val firstEstablishDate = deepLinkStorageRepository.getDate(firstEstablishKey)
            if (firstEstablishDate == null) {
                deepLinkStorageRepository.saveDate(firstEstablishKey, now)
            }
        }
    }

    /**
     * The first call with no first-show date stores now and returns true. Otherwise true only if
     * the first show is under a week old and the establish date is missing or under a day old:
     * shown 3 days ago with establish 30 hours ago gives false.
     */
    fun isWithinNewUserWindow(): Boolean {
        val firstShowDate = deepLinkStorageRepository.getDate(firstShowKey)
        val firstEstablishDate = deepLinkStorageRepository.getDate(firstEstablishKey)
        val now = Date()
        if (firstShowDate == null) {
            deepLinkStorageRepository.saveDate(firstShowKey, now)
            return true
        }
        val withinOneWeek = (now.time - firstShowDate.time) < ONE_WEEK_MILLIS
        if (!withinOneWeek) return false
        val withinOneDay = firstEstablishDate == null || (now.time - firstEstablishDate.time) < ONE_DAY_MILLIS
        return withinOneDay
    }

    /**
     * Consumes savedAction once and returns it right away, before the asynchronous search posts
     * anything. Actions without a message id return null and leave nothing pending.
     */
    fun resolveSavedAction(): Action? {
        val action = savedAction ?: return null
        savedAction = null
        pendingSessionId = null
        if (action.messageId == null) {
            return null
        }
        // pendingSessionId gates the posts below, so at most one LinkResult goes out for this
        // resolution even though two searches may run.
        pendingSessionId = action.sessionId
        chatInfoRepository.searchMessage(
            action.sessionId,
            action.messageId,
            action.serverTime
        ) { linkResult: LinkResult?, result: CallbackResult? ->
            if (result == CallbackResult.ERROR || linkResult == null) {
                mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                return@searchMessage
            }
            // A differing threadId marks a reply; its thread root is searched too, but the result
            // posted is still the first search's linkResult, and only after the root is found.
            if (linkResult.messageId != linkResult.threadId) {
                chatInfoRepository.searchMessage(
                    action.sessionId,
                    linkResult.threadId,
                    action.serverTime
                ) { searchedLinkResult: LinkResult?, secondResult: CallbackResult? ->
                    if (secondResult == CallbackResult.ERROR || searchedLinkResult == null) {
                        mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                        return@searchMessage
                    }
                    if (pendingSessionId != null) {
                        pendingSessionId = null
                        mutableLinkData.postValue(LiveEvent(linkResult))
                    }
                }
            } else {
                if (pendingSessionId != null) {
                    pendingSessionId = null
                    mutableLinkData.postValue(LiveEvent(linkResult))
                }
            }
        }
        return action
    }

    /**
     * Posts an error category for every non-OK code and returns the code unchanged, so callers
     * only compare against OK.
     */
    private fun mapLaunchError(deepLinkInfo: DeepLinkInfo?, error: UrlLaunchErrorCode): UrlLaunchErrorCode {
        if (error == UrlLaunchErrorCode.UrlLaunchError_OK) {
            return UrlLaunchErrorCode.UrlLaunchError_OK
        } else {
            when (error) {
                UrlLaunchErrorCode.UrlLaunchError_InValidProtocol,
                UrlLaunchErrorCode.UrlLaunchError_InValidNonce,
                UrlLaunchErrorCode.UrlLaunchError_WebRequestFailed,
                UrlLaunchErrorCode.UrlLaunchError_UrlParse -> mutableErrorData.postValue(LiveEvent(ErrorType.BrokenLink))
                UrlLaunchErrorCode.UrlLaunchError_SessionNotFound -> mutableErrorData.postValue(LiveEvent(ErrorType.NoChat))
                UrlLaunchErrorCode.UrlLaunchError_MessageNotFound -> mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                else -> {
                    mutableErrorData.postValue(LiveEvent(ErrorType.Unknown))
                }
            }
            return error
        }
    }

    private fun onChatProtEvent(
        eventType: ChatProtEventType?,
        info: DeepLinkInfo?,
        error: UrlLaunchErrorCode?
    ) {
        // Any incoming event cancels follow-ups from the previous link before this one is handled.
        savedAction = null
        pendingAction = null
        if (error == null) {
            mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
            return
        }
        val mappedError = mapLaunchError(info, error)
        if (mappedError != UrlLaunchErrorCode.UrlLaunchError_OK) {
            return
        }
        // Checked only for OK events: with events at seconds 100, 102 and 103, the first is
        // handled, while 102 (2 <= 2) and 103 (1 <= 2) are dropped because each drop also moves
        // lastEventTime forward.
        val prevTime = lastEventTime
        lastEventTime = System.currentTimeMillis() / 1000
        if (lastEventTime - prevTime <= eventIntervalSec) {
            return
        }
        when (eventType) {
            ChatProtEventType.PT_CHATPROTOCOL_ACTIVATESESSION -> {
                processForActiveSession(info)
            }
            // Login and account-switch events produce no action or error here.
            ChatProtEventType.PT_CHATPROTOCOL_SHOWLOGINUI -> {
            }
            ChatProtEventType.PT_CHATPROTOCOL_SWITCHACCOUNTDLG -> {
            }
            ChatProtEventType.PT_CHATPROTOCOL_URLLAUNCHFAILED -> {
                mutableErrorData.postValue(LiveEvent(ErrorType.BrokenLink))
            }
            else -> {
                mutableErrorData.postValue(LiveEvent(ErrorType.Unknown))
            }
        }
    }

    /**
     * Runs in viewModelScope, so the polling stops if the view model is cleared.
     */
    private fun processForActiveSession(info: DeepLinkInfo?) {
        viewModelScope.launch {
            val maxRetry = 10
            val interval = 500L
            var attempt = 0
            // Wait until the chat side is ready, giving up after maxRetry attempts.
            while (!chatInfoRepository.isChatReady()) {
                // The counter is incremented before the comparison, so the chat side gets 10 waits
                // of 500 ms (about 5 seconds) before the eleventh failed check posts Unknown.
                if (++attempt > maxRetry) {
                    mutableErrorData.postValue(LiveEvent(ErrorType.Unknown))
                    return@launch
                }
                delay(interval)
            }
            info ?: run {
                mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                return@launch
            }
            val hasSession = !info.sessionId.isNullOrEmpty()
            val hasTarget = !info.targetId.isNullOrEmpty()
            val hasMessage = !info.messageId.isNullOrEmpty()
            // These two checks together reject every link without a session id, whether or not it
            // has a target.
            if (!hasSession && !hasTarget) {
                mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                return@launch
            }
            if (!hasSession && hasTarget) {
                mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                return@launch
            }
            if (chatInfoRepository.verifyDeactivatedUser(info.sessionId)) {
                mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                return@launch
            }
            // Three outcomes: CheckError posts an error, NotInSession goes through the join path,
            // and any other status means the user can open the session directly.
            chatInfoRepository.checkSessionAccess(info.sessionId) { accessStatus: DeepLinkSessionAccessStatus, result: CallbackResult? ->
                if (accessStatus == DeepLinkSessionAccessStatus.CheckError) {
                    if (hasMessage) {
                        mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                    } else {
                        mutableErrorData.postValue(LiveEvent(ErrorType.NoChannel))
                    }
                    return@checkSessionAccess
                } else if (accessStatus == DeepLinkSessionAccessStatus.NotInSession) {
                    chatInfoRepository.queryChatInfo(
                        info.sessionId,
                        { chatInfo: ChatInfo?, res: CallbackResult? ->
                            if (res == CallbackResult.ERROR) {
                                // A query error maps to NoChat only when verified is false; true
                                // or a null chatInfo maps to NoChannel. Message links map to
                                // InvalidLink either way.
                                val chatType = chatInfo?.verified
                                if (chatType == false) {
                                    if (hasMessage) {
                                        mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                                    } else {
                                        mutableErrorData.postValue(LiveEvent(ErrorType.NoChat))
                                    }
                                } else {
                                    if (hasMessage) {
                                        mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                                    } else {
                                        mutableErrorData.postValue(LiveEvent(ErrorType.NoChannel))
                                    }
                                }
                                return@queryChatInfo
                            }
                            // On success the join prompt is posted and also kept as pendingAction
                            // for loadChatInfo; a missing name becomes an empty group name.
                            val joinAction = Action(
                                actionType = ActionType.OpenJoinPublicChannel,
                                sessionId = info.sessionId,
                                messageId = info.messageId,
                                serverTime = info.timestamp,
                                groupName = chatInfo?.name ?: ""
                            )
                            pendingAction = joinAction
                            mutableActionData.postValue(LiveEvent(joinAction))
                        })
                    return@checkSessionAccess
                }
                val isGroup = chatInfoRepository.isGroup(info.sessionId)
                val newBuddy = chatInfoRepository.getZoomBuddy(info.sessionId)
                // A message link is checked against the server only with a nonzero timestamp;
                // otherwise it falls through and opens the chat itself.
                if (hasMessage && (info.timestamp != 0L)) {
                    chatInfoRepository.checkMessageExist(
                        info.sessionId, info.messageId, info.timestamp,
                        { exist: Boolean?, res: CallbackResult? ->
                            if (exist == false) {
                                mutableErrorData.postValue(LiveEvent(ErrorType.InvalidLink))
                                return@checkMessageExist
                            }
                            val messageAction = Action(
                                actionType = if (isGroup) ActionType.OpenGroupMessage else ActionType.OpenMessage,
                                sessionId = info.sessionId,
                                messageId = info.messageId,
                                serverTime = info.timestamp,
                                noMessage = !(exist ?: false),
                                zoomBuddy = newBuddy
                            )
                            // Kept so resolveSavedAction can later search and post the message
                            // position.
                            savedAction = messageAction
                            mutableActionData.postValue(LiveEvent(messageAction))
                        }
                    )
                    return@checkSessionAccess
                }
                // Plain chat opens carry no message, so any earlier saved action is dropped.
                savedAction = null
                mutableActionData.postValue(
                    LiveEvent(
                        Action(
                            actionType = if (isGroup) ActionType.OpenGroupChat else ActionType.OpenChat,
                            sessionId = info.sessionId,
                            zoomBuddy = newBuddy
                        )
                    )
                )
            }
        }
    }

    /**
     * Stored in the shared companion field until addChatListener runs and posts it.
     */
    fun queueAction(action: Action?) {
        queuedAction = action
    }

    /**
     * Registers the listener first, then delivers and clears any queued action, so a queued action
     * is posted once per registration at most.
     */
    fun addChatListener() {
        val listener = PTUI.SinkChatProtListener { eventType, info, error ->
            onChatProtEvent(eventType, info, error)
        }
        chatProtListener = listener
        deepLinkRepository.addChatProtListener(listener)
        val action = queuedAction
        if (action != null) {
            mutableActionData.postValue(LiveEvent(action))
        }
        queuedAction = null
    }

    /**
     * Safe to call repeatedly: without a listener it does nothing.
     */
    fun removeChatListener() {
        chatProtListener?.run {
            deepLinkRepository.removeChatProtListener(this)
        }
        chatProtListener = null
    }

    override fun onCleared() {
        super.onCleared()
        removeChatListener()
    }

    companion object {
        private const val firstShowKey = "DEEPLINK_NEW_FIRST_SHOW"
        private const val firstEstablishKey = "DEEPLINK_NEW_FIRST_ESTABLISH"
        /**
         * 604,800,000 ms; the day constant is 86,400,000 ms.
         */
        private const val ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

        private const val reportIntervalSec: Long = 1
        private const val eventIntervalSec: Long = 2

        /**
         * Companion-level state is shared by all instances and outlives any single view model, so
         * a follow-up set by one instance can be consumed by another.
         */
        private var savedAction: Action? = null
        private var pendingAction: Action? = null
        private var pendingSessionId: String? = null
        private var queuedAction: Action? = null
        private var cachedAction: Action? = null
    }
}
