/*
 * Implements IIMService for the IM common module, chiefly by forwarding each call to an
 * application singleton or static helper, so the class keeps no state of its own beyond a log tag.
 * Calls aimed at the conference side are packed into BroadcastMessage objects, each with a
 * per-method numeric type code, and sent through ZmConfBroadCastReceiver with the application as
 * context. UI work that needs an activity either runs on the current front activity or is wrapped
 * in an ActivityTask or an event and posted to UiTaskQueue. The ActivityTask overrides decide
 * which activity classes may run the task. The stateful flows live in shared stores:
 * OnBookmarkListPush writes preferences and a PTDataHelper request ID that OnBookmarkListUpdate
 * later matches, so the push must come first for legacy bookmark cleanup to happen.
 */
package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.billing.SubscriptionDetailActivity;
import com.belrozo.videobox.billing.SubscriptionUtil;
import com.belrozo.videobox.broadcast.ZmConfBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.common.BroadcastData;
import com.belrozo.videobox.broadcast.model.common.BytesBroadcastData;
import com.belrozo.videobox.broadcast.model.common.ForceUpgradeBroadcastData;
import com.belrozo.videobox.broadcast.model.common.SendToConfData;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEventData;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.WaitingRoomStatusChangeMgrOnPT;
import com.belrozo.videobox.confapp.bo.BOStatusChangeMgrOnPT;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMLaunchCallForWebStart;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.dialog.NetErrorDialog;
import com.belrozo.videobox.emoji.CommonEmojiHelper;
import com.belrozo.videobox.fragment.BaseSelectSessionAndBuddyFragment;
import com.belrozo.videobox.fragment.ZMCodeViewFragment;
import com.belrozo.videobox.fragment.MMThreadsFragment;
import com.belrozo.videobox.fragment.UpgradeRequiredDialog;
import com.belrozo.videobox.fragment.MessageDialogFragment;
import com.belrozo.videobox.fragment.MessageDialogFragment2;
import com.belrozo.videobox.fragment.PrivacyDisclaimerFragment;
import com.belrozo.videobox.fragment.mm.DbEncryptionDialog;
import com.belrozo.videobox.fragment.tablet.chats.TabletSelectSessionAndBuddyFragment;
import com.belrozo.videobox.kubi.KubiManager;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.markdown.EmitterDecorator;
import com.belrozo.videobox.markdown.MarkDownUtils;
import com.belrozo.videobox.nos.NOSMgr;
import com.belrozo.videobox.ptapp.ChatProtos;
import com.belrozo.videobox.ptapp.ContactsMatchHelper;
import com.belrozo.videobox.ptapp.EmojiList;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.IncomingCallManager;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTDataHelper;
import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.ptapp.PTSettingHelper;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZmZRDetectManager;
import com.belrozo.videobox.ptapp.ZmZRMgr;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.VoiceRecorder;
import com.belrozo.videobox.ptapp.mm.ZMBuddySyncInstance;
import com.belrozo.videobox.ptapp.mm.ZMSessionsMgr;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sdk.SdkManager;
import com.belrozo.videobox.sip.ZMPhoneSearchHelper;
import com.belrozo.videobox.sip.monitor.CmmSIPMonitorManager;
import com.belrozo.videobox.sip.server.CmmPBXCallHistoryManager;
import com.belrozo.videobox.sip.server.CmmSIPAPI;
import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.CmmSIPLineManager;
import com.belrozo.videobox.sip.server.CmmSIPNosManager;
import com.belrozo.videobox.sip.server.CmmSIPMessageManager;
import com.belrozo.videobox.sip.server.conference.CmmSIPConferenceManager;
import com.belrozo.videobox.tempbean.MarkDownLabelItem;
import com.belrozo.videobox.util.AlertWhenAvailableHelper;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.util.E911Utils;
import com.belrozo.videobox.util.EmojiHelper;
import com.belrozo.videobox.util.ImageUtil;
import com.belrozo.videobox.util.MMMessageHelper;
import com.belrozo.videobox.util.MeetingNotificationReveiver;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZmNotificationKeyUtils;
import com.belrozo.videobox.util.UpgradeUtil;
import com.belrozo.videobox.util.UrlUtils;
import com.belrozo.videobox.util.ServiceActionUtil;
import com.belrozo.videobox.util.WebLinkFilter;
import com.belrozo.videobox.util.ChatLauncher;
import com.belrozo.videobox.util.CallNotifyUtil;
import com.belrozo.videobox.util.EditTextHelper;
import com.belrozo.videobox.util.fileintegration.FileIntegrationHelper;
import com.belrozo.videobox.util.safe.SafeObjectInputStream;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.im.ZmIMUtils;
import com.belrozo.videobox.utils.im.ZmImHelper;
import com.belrozo.videobox.utils.meeting.ZmPreMeetingUtils;
import com.belrozo.videobox.utils.pbx.ZmPbxUtils;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.ZoomSubscribeRequestItem;
import com.belrozo.videobox.view.bookmark.BookmarkItem;
import com.belrozo.videobox.view.mm.MMContentFileViewerFragment;
import com.belrozo.videobox.view.mm.MMContentMessageAnchorInfo;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.message.FontStyleHelper;
import com.belrozo.videobox.view.mm.sticker.StickerManager;
import com.belrozo.videobox.view.ContactRequestSheet;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.data.emoji.ZMEmojiSpannableStringBuilder;
import us.zoom.core.helper.ZMLog;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.interfaces.emoji.IEmojiPackageInstallListener;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.ZmModules;
import us.zoom.proguard.AgeGatingEvent;
import us.zoom.proguard.BookmarkStore;
import us.zoom.proguard.ConfInPtWaitParam;
import us.zoom.proguard.CrashReportEvent;
import us.zoom.proguard.IntentLauncher;
import us.zoom.proguard.PbxFeatureUtils;
import us.zoom.proguard.SipEntityBean;
import us.zoom.proguard.ZMPolicyUIHelper;
import us.zoom.proguard.BroadcastMessage;
import us.zoom.proguard.ZmLoginHelper;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.ActivityTask;
import us.zoom.proguard.UrlHookListener;
import us.zoom.proguard.SubscriptionExpiredEvent;
import us.zoom.proguard.EmitterImageListener;
import us.zoom.proguard.ConfProcessListener;
import us.zoom.proguard.SignToJoinOptionEvent;
import us.zoom.proguard.LoginUtil;
import us.zoom.thirdparty.login.LoginType;
import us.zoom.thirdparty.login.ThirdPartyLoginFactory;
import us.zoom.thirdparty.login.sso.SsoUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.model.UiTaskQueue;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * Implementation for interface IIMService
 */
@ZmRoute(group = "videobox", name = "IIMService", path = "/imcommon/IMService")
public class IMServiceImpl implements IIMService {
    /**
     * Log tag used by every ZMLog call here and by the push-log line in checkRingTask. It is also
     * passed as the tag argument when the tablet session picker is shown.
     */
    private static final String TAG = "IMServiceImpl";

    /**
     * Takes no arguments and sets nothing up. With no instance fields, every call works on shared
     * singletons, preferences and application state.
     */
    public IMServiceImpl() {
    }

    @Override
    public String getModuleName() {
        return ZmModules.MODULE_IMCOMMON.toString();
    }

    /**
     * Returns null for every mainboard type, so this service never supplies an IModule instance.
     */
    @Nullable
    @Override
    public IModule createModule(@NonNull ZmMainboardType mainboardType) {
        return null;
    }

    /**
     * This method and the next several queries and listener registrations forward to the
     * VideoBoxApplication obtained through getNonNullInstance. Nothing is cached here, so each
     * call reads the application's current state.
     */
    @Override
    public int getConfProcessId() {
        return VideoBoxApplication.getNonNullInstance().getConfProcessId();
    }

    @Override
    public void addConfProcessListener(@NonNull ConfProcessListener listener) {
        VideoBoxApplication.getNonNullInstance().addConfProcessListener(listener);
    }

    @Override
    public boolean isAppInFront() {
        return VideoBoxApplication.getNonNullInstance().isAppInFront();
    }

    @Override
    public boolean isPTApp() {
        return VideoBoxApplication.getNonNullInstance().isPTApp();
    }

    @Override
    public boolean isConfApp() {
        return VideoBoxApplication.getNonNullInstance().isConfApp();
    }

    @Override
    public boolean hasConfService() {
        return VideoBoxApplication.getNonNullInstance().hasConfService();
    }

    @Override
    public boolean isConfProcessRunning() {
        return VideoBoxApplication.getNonNullInstance().isConfProcessRunning();
    }
    
    /**
     * Waits for the conference process to go away by polling isConfProcessRunning every 100 ms,
     * then calls stopConfService whichever way the wait ends. On both exits,
     * notifyConfProcessStopped follows only when killCurrentProcess is true. The wait happens on
     * the calling thread, so the caller is blocked for up to roughly two seconds.
     */
    @Override
    public void stopConfServiceIfIsRunning(boolean killCurrentProcess, boolean waitOtherProcess, @Nullable String currentCls) {
        VideoBoxApplication it = VideoBoxApplication.getInstance();
        int tryCount = 0;
        while (it.isConfProcessRunning()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt only ends the current sleep early. It is logged, and the loop
                // continues with the next running check and the next count.
                ZMLog.d(TAG, e, "");
            }
            // The counter is raised after each sleep, and the give-up test is greater than 20.
            // This branch therefore fires on the 21st pass, after about 2.1 seconds, and only when
            // the process reported running at all 21 checks before it.
            if (++tryCount > 20) {
                it.stopConfService();
                if (killCurrentProcess) {
                    it.notifyConfProcessStopped();
                }
                return;
            }
        }
        // Reached once isConfProcessRunning reports false. stopConfService is still called, so
        // both exits end with the same calls in the same order.
        it.stopConfService();
        if (killCurrentProcess) {
            it.notifyConfProcessStopped();
        }
    }
    
    @Override
    public void removeMessageNotificationMM() {
        // The first overload takes its context from getNonNullInstance, while the other
        // notification methods below use getGlobalContext. All five pass their flags and session
        // ID to NotificationMgr unchanged.
        Context context = VideoBoxApplication.getNonNullInstance();
        NotificationMgr.removeMessageNotification(context);
    }

    @Override
    public void removeMessageNotificationMM(@Nullable String sessionId) {
        Context context = VideoBoxApplication.getGlobalContext();
        NotificationMgr.removeMessageNotification(context, sessionId);
    }

    @Override
    public void removeAllMessageNotificationMM() {
        Context context = VideoBoxApplication.getGlobalContext();
        NotificationMgr.removeAllMessageNotification(context);
    }

    @Override
    public void showMessageNotificationMM(boolean withAlert) {
        Context context = VideoBoxApplication.getGlobalContext();
        NotificationMgr.showMessageNotification(context, withAlert);
    }

    @Override
    public void showMessageNotificationMM(boolean withAlert, @Nullable String sessionId) {
        Context context = VideoBoxApplication.getGlobalContext();
        NotificationMgr.showMessageNotification(context, withAlert, sessionId);
    }
    
    /**
     * Reverses a Base64-encoded Java serialization: the string is decoded with Base64.DEFAULT and
     * the bytes are read back as one object through SafeObjectInputStream. The cast to T is
     * unchecked and erased at run time, so a stored object of another type passes here and fails
     * with ClassCastException where the caller assigns it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T loadFromString(@Nullable String str) {
        // A null string returns null before any decoding is attempted.
        if (str == null) {
            return null;
        }
        // sr stays null unless readObject returns normally, so every failure path below yields
        // null.
        T sr = null;
        byte[] data;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; this catch turns
            // that, or any other decode error, into a null result without logging.
            data = Base64.decode(str, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }

        // try-with-resources closes both streams, the object stream first and then the byte
        // stream, whether readObject returns or throws. An EOFException, as from empty or
        // truncated data, is dropped silently; any other exception is logged together with the
        // input string.
        try (ByteArrayInputStream bais = new ByteArrayInputStream(data);
             SafeObjectInputStream ois = new SafeObjectInputStream(bais)) {
            sr = (T) ois.readObject();
        } catch (EOFException e) {
        } catch (Exception e) {
            // The full input string is written to the error log here, so the log holds the encoded
            // payload.
            ZMLog.e(TAG, e, "loadFromString exception. str=%s", str);
        }
        return sr;
    }


    /**
     * Unlike addConfProcessListener, this method looks up the application with getInstance and
     * silently skips the removal when that returns null.
     */
    @Override
    public void removeConfProcessListener(ConfProcessListener listener) {
        VideoBoxApplication easyImInstance = VideoBoxApplication.getInstance();
        if (easyImInstance != null) {
            easyImInstance.removeConfProcessListener(listener);
        }
    }
    /**
     * Packs the message type and payload into SendToConfData and broadcasts it to the conference
     * side as BroadcastMessage type 18. Nothing is returned, so delivery is not confirmed here.
     */
    @Override
    public void sendToConf(int msgType, long data) {
        SendToConfData sendToConfData = new SendToConfData(msgType, data);
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                    new BroadcastMessage(18, sendToConfData));
    }

    /**
     * Posts an EventBus2 event named after its own class and carrying
     * LoginUtil.getAppProtocolBlockedInfo() on the UI task queue. Whatever handles that event name
     * deals with it through the queue, not inside this call.
     */
    @Override
    public void onAppProtocolActionBlockedImpl() {
    
        EventBus2 event = new EventBus2(EventBus2.class.getName(),
                    LoginUtil.getAppProtocolBlockedInfo());
    
        UiTaskQueue.getInstance().post(event);
    }
    /**
     * Has three outcomes: nothing happens when ZmLoginHelper.isWebLoginBlocked() is true; if the
     * user is already web-signed-on, the login parameters ride on an AppPreferences event posted
     * to the UI task queue; otherwise ZmLoginHelper.handleWebLaunchedToLogin runs directly.
     */
    @Override
    public void onWebLaunchedToLogin(PTAppProtos.WebLaunchedToLoginParam data) {
        // The block check comes before the sign-on check, so a blocked web login is dropped even
        // for a user who is already signed on.
        if (ZmLoginHelper.isWebLoginBlocked()) {
            return;
        }
        if (PTApp.getInstance().isWebSignedOn()) {
            final AppPreferences event = new AppPreferences(
                    AppPreferences.class.getName(), data);
            UiTaskQueue.getInstance().post(event);
        } else {
            ZmLoginHelper.handleWebLaunchedToLogin(data);
        }
    
    }
    @Override
    public void restart(Context context) {
            // The SSO session is logged out first, using an empty SSO bundle because no login URL
            // is needed for a logout. Only then is the launcher restarted with the caller's
            // context, and the application's exit() comes last.
            ThirdPartyLoginFactory
                    .build(LoginType.Sso, ThirdPartyLoginFactory.buildEmptySsoBundle())
                    .logout();
    
        LauncherActivity.restart(context);
        VideoBoxApplication.getNonNullInstance().exit();
    }

    @Override
    public void beforeLogout() {
        // 登出之前逻辑
        ZmZRMgr.getInstance().revokeClientZRPair();
    }

    /**
     * Starts WelcomeActivity from the given activity with both start flags false, then finishes
     * that activity. The caller's screen is closing once this returns, whatever isLoginOut and
     * isWebLogin hold.
     */
    @Override
    public void afterLogout(ZMActivity activity, boolean isLoginOut, final boolean isWebLogin) {
        WelcomeActivity.start(activity, false, false);
        activity.finish();
    }

    /**
     * Builds a three-entry map keyed by fixed integers, with defaults for a missing conference
     * context or meeting item. With no context the map is {11: "", 66: "0", 32: 0L}. With a
     * context but no meeting item, only key 11 changes, taking the meeting ID.
     */
    @NonNull
    @Override
    public Map<Integer, Object> getTrackParamsInMeeting() {
        long meetingNumber = 0;
        String confId = "";
        boolean isEventDirectMeeting = false;
        // ConfInstManager may report no conference context, for example outside a meeting; the
        // three defaults above are then kept.
        final IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
        if (confContext != null) {
            confId = confContext.getMeetingId();
            // getMeetingItem() is called once for the null check and again for each field read
            // below.
            if (confContext.getMeetingItem() != null) {
                isEventDirectMeeting = confContext.getMeetingItem().getIsEventDirectMeeting();
                meetingNumber = confContext.getMeetingItem().getMeetingNumber();
            }
        }
        HashMap<Integer, Object> map = new HashMap<>();
        map.put(11, confId);
        // The flag is stored as the string "1" or "0" rather than as a Boolean. Key 32, by
        // contrast, holds the meeting number autoboxed as a Long.
        map.put(66, isEventDirectMeeting ? "1" : "0");
        map.put(32, meetingNumber);
        return map;
    }
    /**
     * Forwards the status unchanged inside a BroadcastData as BroadcastMessage type 16.
     */
    @Override
    public void presentToRoomStatusUpdate(int status) {
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(16, new BroadcastData(status)));
    }
    /**
     * Acts only when the Kubi device setting is enabled. It requests a connection first and then
     * switches auto-connect off on the same manager.
     */
    @Override
    public void startKubiService() {
        if (PTSettingHelper.getIsKubiDeviceEnabled()) {
            KubiManager kubiManager = KubiManager.getInstance(VideoBoxApplication.getInstance());
            kubiManager.connect();
            kubiManager.setAutoConnect(false);
        }
    }
    /**
     * Disconnects without consulting the Kubi setting, so it runs even when startKubiService did
     * nothing.
     */
    @Override
    public void stopKubiService() {
        KubiManager kubiManager = KubiManager.getInstance(VideoBoxApplication.getInstance());
        kubiManager.disconnect();
    }
    @Override
    public void showMinVersionForceUpdate(final Context context, String desired, boolean isCloud, final String descriptionText, final String webDomain, final String relativeURL) {
        MinVersionForceUpdateActivity.start(context, desired, isCloud, descriptionText, webDomain, relativeURL);
    }
    /**
     * Performs two independent actions. An ActivityTask is queued that opens
     * MinVersionForceUpdateActivity from the application context with isCloud fixed to true. At
     * the same time the conference side is told through BroadcastMessage type 2, carrying
     * ForceUpgradeBroadcastData(false).
     */
    @Override
    public void onNeedForceUpgradeImpl(final String desired, final String desc, final String markdown, final String relativeURL) {
        UiTaskQueue.getInstance().post(new ActivityTask() {
            @Override
            public void run(ZMActivity activity) {
                ZMLog.d(TAG, "onNeedForceUpgradeImpl");
                
                // The activity handed to the task is not used; the update screen is started from
                // the application context, with desc and markdown in the description and domain
                // positions.
                MinVersionForceUpdateActivity.start(VideoBoxApplication.getNonNullInstance(), desired, true, desc, markdown, relativeURL);
            }
        });
        // The broadcast is sent right after posting and does not wait for the task, so the
        // conference side may hear of the upgrade before the update screen appears.
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(2, new ForceUpgradeBroadcastData(false)));
    }
    @Override
    public void ConfIPCHelper_sendRoomSystemCallStatus(int status, long data, boolean isThirdPartyDevice) {
        ConfIPCHelper.getInstance().sendRoomSystemCallStatus(status, data, isThirdPartyDevice);
    }
    
    /**
     * The raw bytes are wrapped, not parsed, in BytesBroadcastData and sent as type 11. The
     * sibling methods use 10 for local status, 12 for buddy presence, 13 for buddy picture and 14
     * for buddy sort.
     */
    @Override
    public void sendToConfSinkIMReceivedImpl(byte[] msg) {
        
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(11, new BytesBroadcastData(msg)));
    }
    @Override
    public void sendToConfSinkIMLocalStatusChangedImpl(int value) {
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(10, new BroadcastData(value)));
    }
    /**
     * Chooses how to surface the upgrade prompt based on the current front activity. An active
     * IMActivity shows UpgradeRequiredDialog in place. Every other case resets IMActivity's stack
     * and opens IMActivity without showing the dialog here.
     */
    @Override
    public void sinkIPCWebStartNeedForceUpdateImpl() {
        ZMActivity ac = ZMActivity.getFrontActivity();
        // An IMActivity that is at the front but not active does not get the dialog; it falls
        // through to the restart path below.
        if (ac instanceof IMActivity && ac.isActive()) {
            UpgradeRequiredDialog.show(ac.getSupportFragmentManager());
            return;
        }
        
        // The stack reset runs on both remaining paths, before IMActivity is started.
        IMActivity.resetStack();
        if (ac != null) {
            IMActivity.startFromActivity(ac);
            return;
        }

        Intent intent = new Intent(VideoBoxApplication.getInstance(), IMActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from a
        // non-activity context such as the application. REORDER_TO_FRONT brings an existing
        // IMActivity instance forward instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        IntentLauncher.start(VideoBoxApplication.getInstance(), intent);
    }
    /**
     * Only an active IMActivity at the front handles the event itself, through
     * handleNoLoginWebStart. Otherwise the web sign-on state picks the destination:
     * IMActivity.startWebSignedOn when signed on, and LoginUtil.launchLogin with false when not.
     */
    @Override
    public void sinkIPCWebStartNoLoginImpl() {
        ZMActivity act2 = ZMActivity.getFrontActivity();
        // The front activity is held as a ContextWrapper so the same variable can fall back to the
        // application context further down.
        ContextWrapper context = act2;
        if (context instanceof IMActivity && act2.isActive()) {
            IMActivity imActivity = (IMActivity) context;
            imActivity.handleNoLoginWebStart();
            return;
        }
        
        // Reached only when there is no front activity at all. An inactive front activity is kept
        // and used as the context for the start below.
        if (context == null) {
            context = VideoBoxApplication.getInstance();
        }
        if (PTApp.getInstance().isWebSignedOn()) {
            IMActivity.startWebSignedOn(context);
        } else {
            LoginUtil.launchLogin(context, false);
        }
    }
    
    /**
     * Shows the SIP call screen only when cloud PBX is enabled; otherwise the request is dropped
     * without notice. Note that showSipCall takes the number before the country code, the reverse
     * of this method's parameters.
     */
    @Override
    public void showSIPCallFromSchema(int cntrycode, String number) {
        CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
        if (sipCallMgr.isCloudPBXEnabled()) {
            IntegrationActivity.showSipCall(VideoBoxApplication.getNonNullInstance(), number, cntrycode);
        }

    }
    
    /**
     * If the SDK is active, the certificate failure is shown at once. Otherwise the same call is
     * deferred through SdkManager.runWhenReady and runs once the SDK reports ready. The event is
     * copied into a final local so the anonymous Runnable can capture it.
     */
    @Override
    public void promptVerifyCertFailureConfirmation(VerifyCertEvent event) {
        if (SdkManager.getInstance().isSdkActive()) {
            IntegrationActivity.showVerifyCertFailure(VideoBoxApplication.getNonNullInstance(), event);
        } else {
            final VerifyCertEvent e1 = event;
            SdkManager.getInstance().runWhenReady(new Runnable() {
                @Override
                public void run() {
                    IntegrationActivity.showVerifyCertFailure(VideoBoxApplication.getNonNullInstance(), e1);
                }
            });
        }
    }
    
    @Override
    public void onRevokeClientZRPair(String token, boolean isSilent) {
        ZmZRMgr.getInstance().onRevokeClientZRPair(token, isSilent);
    }
    /**
     * Queues a toast rather than showing it directly. The task reports another process at front
     * whenever ConfIPCHelper.isInFront() is true. It refuses LauncherActivity and LoginActivity by
     * exact class name and otherwise defers to the base ActivityTask rule.
     */
    @Override
    public void alertRejectPendingContactJoinGroup(final IMProtos.EmailUserInfo emailUserInfo, final String pendingUserName) {
        ActivityTask task = new ActivityTask("RejectPendingContact") {
            
            @Override
            public boolean hasAnotherProcessAtFront() {
                return ConfIPCHelper.getInstance().isInFront();
            }
            
            @Override
            public boolean isValidActivity(String className) {
                if (LauncherActivity.class.getName().equals(className) || LoginActivity.class.getName()
                        .equals(className)) {
                    return false;
                }
                return super.isValidActivity(className);
            }
            
            @Override
            public void run(ZMActivity activity) {
                if (activity == null) {
                    return;
                }
                // Reason 6 selects the zm_mm_lbl_pending_contact_can_not_join_reach_max_218927
                // text. Every other reason, zero included, gets the plain can_not_join text. Both
                // strings take the pending user's name as a format argument and show for
                // Toast.LENGTH_LONG.
                if (emailUserInfo.getJoinGroupNotAllowedReason() == 6) {
                    ZMToast.show(activity,
                            activity.getString(R.string.zm_mm_lbl_pending_contact_can_not_join_reach_max_218927, pendingUserName),
                            Toast.LENGTH_LONG
                    );
                } else {
                    ZMToast.show(activity,
                            activity.getString(R.string.zm_mm_lbl_pending_contact_can_not_join_218927, pendingUserName),
                            Toast.LENGTH_LONG
                    );
                }
            }
        };
        
        UiTaskQueue.getInstance().post(task);
    }
    /**
     * Shows the error at once when a front activity exists, is active and is not finishing. In
     * every other case the same call is wrapped in an ActivityTask and queued.
     */
    @Override
    public void promptIMErrorMsg(String text, int err) {
        ZMActivity topActivity = null;
        topActivity = ZMActivity.getFrontActivity();
        if (topActivity == null || !topActivity.isActive() || topActivity.isFinishing()) {
            ActivityTask task = new ActivityTask("promptIMErrorMsg") {
                
                @Override
                public boolean hasAnotherProcessAtFront() {
                    return ConfIPCHelper.getInstance().isInFront();
                }
                
                @Override
                public boolean isValidActivity(String className) {
                    // This task rejects only LauncherActivity. The pending-contact,
                    // information-barrier, DB-encryption and pending-contact-sheet tasks also
                    // reject LoginActivity, so this error may run on the login screen.
                    if (LauncherActivity.class.getName().equals(className)) {
                        return false;
                    }
                    return super.isValidActivity(className);
                }
                
                @Override
                public void run(ZMActivity activity) {
                    // The queued task ignores the activity it receives; like the direct path, it
                    // passes the application context to showErrorMsg.
                    IntegrationActivity.showErrorMsg(VideoBoxApplication.getInstance(), text, err);
                }
            };
            
            UiTaskQueue.getInstance().post(task);
            return;
        }

        
        IntegrationActivity.showErrorMsg(VideoBoxApplication.getInstance(), text, err);
        
    }
    /**
     * Queued with the same launcher and login exclusions as the pending-contact toast. The run
     * step ignores the supplied activity and opens the barrier screen from the application
     * context.
     */
    @Override
    public void promptIMInformationBarries() {
        ActivityTask task = new ActivityTask("promptIMInformationBarries") {
            
            @Override
            public boolean hasAnotherProcessAtFront() {
                return ConfIPCHelper.getInstance().isInFront();
            }
            
            @Override
            public boolean isValidActivity(String className) {
                if (LauncherActivity.class.getName().equals(className) || LoginActivity.class.getName()
                        .equals(className)) {
                    return false;
                }
                return super.isValidActivity(className);
            }
            
            @Override
            public void run(ZMActivity activity) {
                IntegrationActivity.showInformationBarrier(VideoBoxApplication.getInstance());
            }
        };
        
        UiTaskQueue.getInstance().post(task);
    }
    /**
     * Creates an AgeGatingEvent named after its own class and posts it to the UI task queue; the
     * crash-report, sign-to-join and subscription-expired methods follow the same pattern.
     */
    @Override
    public void onShowAgeGatingDialog() {
        final AgeGatingEvent event = new AgeGatingEvent(AgeGatingEvent.class.getName());
        UiTaskQueue.getInstance().post(event);
    }
    /**
     * Runs three steps in order. First the mainboard's PBX extension is refreshed from the current
     * cloud PBX data; this is skipped when either the Mainboard or the CloudPBX is null. Second,
     * lines are refreshed when isOnlyAccessCodeChanged is true. Third, if PBX is enabled, mobile
     * phone use is switched on and checkUserPbxInfo(1000) is requested.
     */
    @Override
    public void OnRequestDoneForQueryPBXUserInfoImpl(boolean isOnlyAccessCodeChanged) {
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard != null) {
            PhoneProtos.CloudPBX cloudPBX = CmmSIPCallManager.getInstance().getCloudPBX();
            if (cloudPBX != null) {
                mainboard.setPBXExtensionNumber(cloudPBX.getExtension());
            }
        }
    
        // The line refresh happens only for an access-code-only change; other changes skip it.
        if (isOnlyAccessCodeChanged) {
            CmmSIPLineManager.getInstance().refresh();
        }
        if (PbxFeatureUtils.isPbxEnabled()) {
            CmmSIPCallManager.getInstance().onMobileZoomPhoneUseEnabled(true);
            CmmSIPCallManager.getInstance().checkUserPbxInfo(1000);
        }
    }

    @Override
    public void checkRingTask() {
        // Both conditions are written to the push log before either is acted on, so the log shows
        // the state even when nothing happens.
        ZMFirebaseMessagingService.PushLogger.i(TAG, "[checkRingTask]meeting:"+MeetingNotificationReveiver.isShowing()+",nos:"+
                CmmSIPNosManager.getInstance().hasPendingRing());
        // At most one action is taken. A showing meeting notification is cancelled, and only when
        // none is showing does a pending SIP ring start through PTRingMgr. If both hold, the ring
        // is not started by this call.
        if (MeetingNotificationReveiver.isShowing()) {
            MeetingNotificationReveiver.cancel(VideoBoxApplication.getNonNullInstance());
        } else if (CmmSIPNosManager.getInstance().hasPendingRing()) {
            PTRingMgr.getInstance().checkStartRing(VideoBoxApplication.getNonNullInstance());
        }

    }
    
    /**
     * Drops the message silently when there is no front activity or it is not active. Otherwise
     * webSiteID is formatted into zm_msg_cannot_start_meeting and shown, with the dialog's class
     * name as the fragment tag.
     */
    @Override
    public void showCannotStarMeetingDialog(int webSiteID) {
        ZMActivity topActivity = ZMActivity.getFrontActivity();
        if (topActivity == null || !topActivity.isActive()) {
            return;
        }
        MessageDialogFragment2.createWithMessage(
                topActivity.getString(R.string.zm_msg_cannot_start_meeting, webSiteID))
                .show(topActivity.getSupportFragmentManager(), MessageDialogFragment2.class.getName());
    }
    /**
     * A non-null confListener takes the proxy notification. Only when there is none is SdkManager
     * told, so each call reaches exactly one receiver.
     */
    @Override
    public void promptToInputUserNamePasswordForProxyServerImpl(PTUI.INetworkConnectionListener confListener, String type, int state) {
        if (confListener != null) {
            confListener.onProxySettingNotification(type, state);
        } else {
            SdkManager.getInstance().notifyProxySettingRequired(type, state);
        }
    }
    @Override
    public void onShowCrashReport() {
        UiTaskQueue.getInstance().post(new CrashReportEvent(CrashReportEvent.class.getName()));
    }
    /**
     * All four arguments are carried in the event unchanged, to be read by whichever handler takes
     * the event from the queue.
     */
    @Override
    public void onShowSignToJoinOptionImpl(String reason, boolean preventRejoinForWaik, String waikMeetId, String waikPassword) {
        SignToJoinOptionEvent event = new SignToJoinOptionEvent(
                SignToJoinOptionEvent.class.getName(), reason, preventRejoinForWaik, waikMeetId, waikPassword);
        UiTaskQueue.getInstance().post(event);
    }
    /**
     * Uses the fragment's own FragmentManager, so the fragment must be attached when this is
     * called. The message ID is passed to createWithMessageId with false as its second argument.
     */
    @Override
    public void showNotifyResignInDialog(Fragment fragment) {
        MessageDialogFragment.createWithMessageId(R.string.zm_msg_e2e_cannot_send_message_need_sso_sign_in_176236, false)
                .show(fragment.getFragmentManager(), MessageDialogFragment.class.getName());
    }
    /**
     * Queued with the same launcher and login exclusions as the pending-contact toast. The dialog
     * is shown with its class name as tag on the activity the queue supplies; a null activity is
     * ignored.
     */
    @Override
    public void showDBEncDialog() {
        ActivityTask task = new ActivityTask("ShowDBEncDialog") {
            
            @Override
            public boolean hasAnotherProcessAtFront() {
                return ConfIPCHelper.getInstance().isInFront();
            }
            
            @Override
            public boolean isValidActivity(String className) {
                if (LauncherActivity.class.getName().equals(className) || LoginActivity.class.getName()
                        .equals(className)) {
                    return false;
                }
                return super.isValidActivity(className);
            }
            
            @Override
            public void run(ZMActivity activity) {
                if (activity == null) {
                    return;
                }
                DbEncryptionDialog.newInstance().show(activity.getSupportFragmentManager(), DbEncryptionDialog.class.getName());
            }
        };
    
        UiTaskQueue.getInstance().post(task);
    }
    
    /**
     * Tells the conference side first and the local IncomingCallManager second. The invitation is
     * rebuilt as a protobuf by CallNotifyUtil, serialized to bytes and sent in a PtCommonEventData
     * with event code 1 under broadcast type 17. sinkIMCallDeclinedImpl differs only in event code
     * 2 and the manager callback.
     */
    @Override
    public void sinkIMCallAcceptedImpl(PTAppProtos.InvitationItem item) {
        us.google.protobuf.MessageLite protoMessage = CallNotifyUtil.buildInvitationProto(item);
        PtCommonEventData eventData = new PtCommonEventData(1, protoMessage.toByteArray());
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(17, eventData));
        IncomingCallManager callManager = IncomingCallManager.getInstance();
        callManager.onAcceptEventFromPTEvent(item);
    }
    
    @Override
    public void sinkIMCallDeclinedImpl(PTAppProtos.InvitationItem item) {
        us.google.protobuf.MessageLite protoMessage = CallNotifyUtil.buildInvitationProto(item);
        PtCommonEventData eventData = new PtCommonEventData(2, protoMessage.toByteArray());
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(17, eventData));
        IncomingCallManager callManager = IncomingCallManager.getInstance();
        callManager.onDeclineEventFromPTEvent(item);
    }
    /**
     * Returns the serialized key info, or null when ZmNotificationKeyUtils produces none for the
     * given payload and language.
     */
    @Override
    public byte[] SinkNativePushNotification_GetKeyInfoImpl(String b64psn, String lang) {
        final us.google.protobuf.MessageLite keyInfo = ZmNotificationKeyUtils.getKeyInfo(b64psn, lang);
        if (keyInfo != null) {
            return keyInfo.toByteArray();
        }
        return null;
    }
    @Override
    public void StickerManager_FT_OnDownloadByFileIDTimeOutImpl(String type, String path) {
        StickerManager.onDownloadByFileIDTimeOut(type, path);
    }
    /**
     * A null or empty byte array is not parsed: response stays null and sdkErr becomes 10, and the
     * manager is still called with the reply. When bytes are present, the error code comes from
     * the parsed response.
     */
    @Override
    public boolean OnDetectZoomRoomImpl(String reply, byte[] bytes) {
        try {
            PTAppProtos.DetectZoomRoomResponse response = (bytes != null && bytes.length != 0)
                    ? PTAppProtos.DetectZoomRoomResponse.parseFrom(bytes) : null;
            int sdkErr = (response == null) ? 10 : response.getErrCode();
            return ZmZRDetectManager.getInstance().onDetectZoomRoom(reply, sdkErr, response);
        } catch (InvalidProtocolBufferException ignored) {
            // Bytes that fail to parse return false here, and ZmZRDetectManager is never told
            // about the reply.
            return false;
        }
    }
    /**
     * Null or empty bytes lead to onListPersonalZoomRooms(null). A parse failure is swallowed and
     * skips the call entirely, so the manager hears nothing in that case.
     */
    @Override
    public void OnListPersonalZoomRoomsImpl(String reply, int seq ,byte[] bytes) {
        PTAppProtos.PZRInfoList res = null;
        try {
            res = (bytes != null && bytes.length != 0)
                    ? PTAppProtos.PZRInfoList.parseFrom(bytes) : null;
            ZmZRMgr.getInstance().onListPersonalZoomRooms(res);
        } catch (InvalidProtocolBufferException ignored) {
        }
    }
    
    /**
     * Matches only the exact LauncherActivity class name. A subclass name gives false, and so does
     * null, because equals(null) is false.
     */
    @Override
    public boolean isLauncherActivity(String className) {
        return LauncherActivity.class.getName().equals(className);
    }
    
    /**
     * Keeps the server bookmark list in local storage and runs a one-time upload of legacy
     * bookmarks. The server list is rewritten only when its hash differs from the "bookmarks_hash"
     * preference. The legacy block further down runs independently of that hash check, and the
     * request ID it stores is what OnBookmarkListUpdate later matches.
     */
    @Override
    public void OnBookmarkListPush(PTAppProtos.BookmarkList bookmarkList) {
        ZMLog.d(TAG, "OnBookmarkListPush:" + bookmarkList.toString());
        // The preference defaults to an empty string. A first push whose hash is also empty is
        // therefore treated as unchanged, and nothing is stored.
        String oldHash = PreferenceUtil.readStringValue("bookmarks_hash", "");
        String hash = bookmarkList.getHash();
        if (!hash.equals(oldHash)) {
            ZMLog.w(TAG, "OnBookmarkListPush: update net data");
            
            // Every pushed item is stored, with no isValid filter at this step. An empty or
            // missing list still overwrites "bookmarks_net" with an empty list and records the new
            // hash.
            List<PTAppProtos.BookmarkInfo> bookmarksInfoList = bookmarkList.getBookmarksList();
            ArrayList<BookmarkItem> bookmarkItems = new ArrayList<>();
            if (bookmarksInfoList != null && bookmarksInfoList.size() > 0) {
                for (PTAppProtos.BookmarkInfo info : bookmarksInfoList) {
                    bookmarkItems.add(new BookmarkItem(info.getName(), info.getUrl()));
                }
            }
            
            BookmarkStore.saveBookmarks("bookmarks_net", bookmarkItems);
            PreferenceUtil.saveStringValue("bookmarks_hash", hash);
            
            // Informing the conference process is best effort: any exception is logged and does
            // not undo the list or hash already stored.
            try {
                ConfIPCHelper.getInstance().updateBookmarks();
            } catch (Exception e) {
                ZMLog.e(TAG, e, "OnBookmarkListPush failed ");
            }
            
        }
        
        // The flag is cleared before the legacy data is read. The upload is thus attempted once
        // per time the flag is set, even when there is no legacy data or the update request fails.
        if (PTDataHelper.getInstance().isCanUpOldBookMarkData()) {
            PTDataHelper.getInstance().setCanUpOldBookMarkData(false);
            //get old data
            ArrayList<BookmarkItem> oldItems = BookmarkStore.loadBookmarks("bookmarks");
            if (oldItems != null && oldItems.size() > 0) {
                ZMLog.d(TAG, "OnBookmarkListPush: has old data, size() = " + oldItems.size());
                
                // The merged list starts with what is now in "bookmarks_net", which the block
                // above may just have rewritten, followed by the legacy items in their stored
                // order.
                ArrayList<BookmarkItem> all = new ArrayList<>();
                //get before added bookmarks
                ArrayList<BookmarkItem> beforeItems = BookmarkStore.loadBookmarks("bookmarks_net");
                if (beforeItems != null) {
                    all.addAll(beforeItems);
                }
                all.addAll(oldItems);
                PTAppProtos.BookmarkListRequestInfo.Builder builder = PTAppProtos.BookmarkListRequestInfo.newBuilder();
                // The request carries type 0 and the hash read back from preferences, which is the
                // pushed hash if it was new. getNonNullString matters because protobuf builder
                // setters throw on a null string.
                builder.setType(0);
                builder.setHash(StringUtils.getNonNullString(PreferenceUtil.readStringValue("bookmarks_hash", "")));
                for (BookmarkItem bk : all) {
                    // Items that fail isValid are left out of the upload only. Example: two net
                    // items plus three legacy items, one of them invalid, give a request with four
                    // bookmarks.
                    if (bk.isValid()) {
                        builder.addBookmarks(PTAppProtos.BookmarkInfo.newBuilder().setName(bk.getItemName()).setUrl(bk.getItemUrl()).build());
                    }
                }
                PTAppProtos.UpdateBookMarkListResult result = PTApp.getInstance().updateBookMarkListAndParseResult(builder.build().toByteArray());
                
                // A null result stores no request ID. No later OnBookmarkListUpdate can then
                // match, so the legacy data stays where it is.
                if (result != null) {
                    ZMLog.w(TAG, "OnBookmarkListPush: old data, result:" + result.toString());
                    PTDataHelper.getInstance().setRequestID(result.getRequestID());
                }
            }
        }
        
    }
    
    /**
     * Completes the legacy upload started in OnBookmarkListPush. Only a result code of 0 whose
     * request ID equals the one saved there clears anything. In that case the saved ID is reset to
     * null, "bookmarks_net" is replaced by an empty list, and the legacy "bookmarks" preference is
     * set to null. Any other code, or a reply to a different request, changes nothing.
     */
    @Override
    public void OnBookmarkListUpdate(PTAppProtos.UpdateBookMarkListResult result) {
        ZMLog.d(TAG, "OnBookmarkListUpdate:" + result.toString());
        if (result.getResult() == 0) {
            if (StringUtils.isSameString(result.getRequestID(), PTDataHelper.getInstance().getRequestID())) {
                ZMLog.w(TAG, "OnBookmarkListUpdate: remove old data ");
                PTDataHelper.getInstance().setRequestID(null);
                BookmarkStore.saveBookmarks("bookmarks_net", BookmarkStore.emptyBookmarks());
                PreferenceUtil.saveStringValue("bookmarks", null);
            }
        }
    }
    
    /**
     * Many of the methods from here on pass their arguments unchanged to a singleton or static
     * helper and add no checks, so argument rules, null handling and threading are those of the
     * target. Where a target differs from the class the method name points to, this is noted at
     * that method.
     */
    @Override
    public void ZMPTIMeetingMgr_setmIsPullingCloudMeetings(boolean isPullingCloudMeetings) {
        ZMPTIMeetingMgr.getInstance().setmIsPullingCloudMeetings(isPullingCloudMeetings);
    }
    
    @Override
    public void ZMPTIMeetingMgr_setmIsPullingCalendarIntegrationConfig(boolean isPullingCalendarIntegrationConfig) {
        ZMPTIMeetingMgr.getInstance().setmIsPullingCalendarIntegrationConfig(isPullingCalendarIntegrationConfig);
    }
    @Override
    public void ZmZRMgr_Indicate_BuddyPresenceChanged(String buddyJID) {
        ZmZRMgr.getInstance().Indicate_BuddyPresenceChanged(buddyJID);
    }
    
    @Override
    public void ZmZRMgr_onMyDeviceListUpdate() {
        ZmZRMgr.getInstance().onMyDeviceListUpdate();
    }
    
    @Override
    public void ZmZRMgr_refreshMyDeviceList() {
        ZmZRMgr.getInstance().refreshMyDeviceList();
    }
    
    @Override
    public void NOSMgr_onQueryIPLocation() {
        NOSMgr.getInstance().onQueryIPLocation();
    }
    
    @Override
    public boolean NOSMgr_isGCMRegistered() {
        return NOSMgr.getInstance().isGCMRegistered();
    }
    
    @Override
    public void NOSMgr_register() {
        NOSMgr.getInstance().register();
    }
    
    @Override
    public void NOSMgr_unregister() {
        NOSMgr.getInstance().unregister();
    }
    
    @Override
    public void NOSMgr_onXMPPConnectSuccess() {
        NOSMgr.getInstance().onXMPPConnectSuccess();
    }
    
    @Override
    public boolean SubscriptionUtil_isShowExpired() {
        return SubscriptionUtil.isShowExpired();
    }
    
    @Override
    public boolean SubscriptionUtil_isUserSubscription() {
        return SubscriptionUtil.isUserSubscription();
    }
    
    @Override
    public void SubscriptionUtil_updateSubscriptionStatus(PTAppProtos.InAppBillingPush push) {
        SubscriptionUtil.updateSubscriptionStatus(push);
    }
    
    @Override
    public void SubscriptionUtil_setCountryCode(String code) {
        SubscriptionUtil.setCountryCode(code);
    }
    
    /**
     * Only posts a SubscriptionExpiredEvent named after its class. The subscription status itself
     * is not changed here.
     */
    @Override
    public void onBillingPushNotificationSubscriptionExpired() {
        final SubscriptionExpiredEvent event = new SubscriptionExpiredEvent(SubscriptionExpiredEvent.class.getName());
        UiTaskQueue.getInstance().post(event);
    }
    
    @Override
    public void SubscriptionDetailActivity_showSubscriptionFlow(boolean onlyPrimaryAccount) {
        SubscriptionDetailActivity.showSubscriptionFlow(onlyPrimaryAccount);
    }
    
    @Override
    public void SubscriptionUtil_setIsShownExpired(boolean isShown) {
        SubscriptionUtil.setIsShownExpired(isShown);
    }
    
    @Override
    public boolean SubscriptionUtil_isSubscriptionExpired(PTAppProtos.InAppBillingPush push) {
        return SubscriptionUtil.isSubscriptionExpired(push);
    }
    
    @Override
    public void SubscriptionUtil_saveInAppBilling(boolean hasBilling, boolean bBuddy) {
        SubscriptionUtil.saveInAppBilling(hasBilling, bBuddy);
    }
    
    @Override
    public void SubscriptionUtil_cleanInAppBilling() {
        SubscriptionUtil.cleanInAppBilling();
    }
    
    @Override
    public boolean CmmSIPAPI_isPBXFeatureOptions2(long flag) {
        return CmmSIPAPI.isPBXFeatureOptions2(flag);
    }
    
    @Override
    public long CmmSIPAPI_getPBXFeatureOptions() {
        return CmmSIPAPI.getPBXFeatureOptions();
    }
    
    /**
     * On tablets the group chat opens through IntegrationActivity; on phones it goes straight to
     * MMChatActivity. DeviceUtils.isTablet decides using the passed activity.
     */
    @Override
    public void startGroupChat(ZMActivity activity, String buddyJid) {
        if (DeviceUtils.isTablet(activity)) {
            IntegrationActivity.startGroupChat(activity, buddyJid);
        } else {
            MMChatActivity.start(activity, buddyJid);
        }
    }
    
    /**
     * The getNonNullInstance() result is discarded. The answer comes from the static
     * BaseVideoBoxApplication.isSDKMode().
     */
    @Override
    public boolean isSDKMode() {
        VideoBoxApplication.getNonNullInstance();
        return BaseVideoBoxApplication.isSDKMode();
    }
    
    /**
     * Returns false both when no Mainboard exists and when one exists but is not yet initialized.
     */
    @Override
    public boolean isMainboardInitialized() {
        Mainboard mainboard = Mainboard.getMainboard();
        return mainboard != null
                && mainboard.isInitialized();
    }
    
    /**
     * Only checks that a Mainboard exists. The heartbeat method below additionally requires
     * isInitialized().
     */
    @Override
    public boolean isSDKConfAppCreated() {
        Mainboard mainboard = Mainboard.getMainboard();
        return mainboard != null
                && mainboard.getSdkMainBoard().isSDKConfAppCreated();
    }
    
    /**
     * Does nothing until the mainboard is initialized, so heartbeats that arrive earlier are
     * dropped, not queued.
     */
    @Override
    public void sdkMainBoardHeartBeat4SingleProcess(){
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            mainboard.getSdkMainBoard().heartBeat4SingleProcess();
        }
    }
    
    @Override
    public void sendToConfSinkIMBuddyPresenceImpl(byte[] msg) {
    
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(12, new BytesBroadcastData(msg)));
    }
    @Override
    public void sendToConfSinkIMBuddyPicImpl(byte[] msg) {
        
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(13, new BytesBroadcastData(msg)));
    }
    /**
     * The sort notice carries no payload; type 14 is sent with null broadcast data.
     */
    @Override
    public void sendToConfSinkIMBuddySortImpl() {
        
        ZmConfBroadCastReceiver.sendMessage(VideoBoxApplication.getNonNullInstance(),
                new BroadcastMessage(14, null));
    }
    
    /**
     * Forwarded only when the "intune" feature flag is on, the same check isVendorIntune returns.
     * A null reply is turned into a non-null string before it is passed on.
     */
    @Override
    public void onMicrosoftAuthReturnImpl(String reply) {
        if (FeatureFlags.isEnabled("intune")) {
            ZmIntuneLoginManager.getInstance().onMicrosoftAuthReturn(StringUtils.getNonNullString(reply));
        }
    }
    
    
    /**
     * Rejects LauncherActivity, IntegrationActivity, JoinByURLActivity and WelcomeActivity by
     * exact class name and accepts any other string. null counts as valid, since equals(null) is
     * false for each name.
     */
    @Override
    public boolean isValidActivity(String className) {
        return !LauncherActivity.class.getName().equals(className) &&
                !IntegrationActivity.class.getName().equals(className) &&
                !JoinByURLActivity.class.getName().equals(className) &&
                !WelcomeActivity.class.getName().equals(className);
    }
    
    /**
     * These checks use instanceof, so subclasses match and null gives false. The name-based
     * isLoginActivity overload, by contrast, needs the exact class name.
     */
    @Override
    public boolean isJoinByURLActivity(FragmentActivity activity) {
        return activity instanceof JoinByURLActivity;
    }
    
    @Override
    public boolean isLoginActivity(String className) {
        return LoginActivity.class.getName().equals(className);
    }
    
    @Override
    public boolean isLoginActivity(Activity activity) {
        return activity instanceof LoginActivity;
    }
    
    @Override
    public boolean isZmConfPipActivity(Context context) {
        return context instanceof ZmConfPipActivity;
    }
    
    /**
     * Opens JoinByURLActivity with an ACTION_VIEW intent whose data is the parsed argument, so
     * even a bare meeting number travels as a Uri. The start goes through IntentLauncher with the
     * global application context.
     */
    @Override
    public void joinByURL(String urlOrMn) {
        Context context = VideoBoxApplication.getGlobalContext();
        Intent intent = new Intent(context, JoinByURLActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlOrMn));
        IntentLauncher.start(context, intent);
    }
    
    /**
     * Builds the same intent as the overload above plus a boolean extra under the key
     * "confidence". The one-argument form sets no extra at all.
     */
    @Override
    public void joinByURL(String urlOrMn, boolean isFromRoom) {
        Context context = VideoBoxApplication.getGlobalContext();
        Intent intent = new Intent(context, JoinByURLActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlOrMn));
        intent.putExtra("confidence", isFromRoom);
        IntentLauncher.start(context, intent);
    }
    
    @Override
    public void PushLogger_i(String tag, String log) {
        ZMFirebaseMessagingService.PushLogger.i(tag, log);
    }
    
    @Override
    public void PushLogger_e(String tag, String log) {
        ZMFirebaseMessagingService.PushLogger.e(tag, log);
    }
    
    /**
     * Acts only when a messenger exists and reason is 3; every other reason returns without
     * unsubscribing anyone. For reason 3, the paired room's JID is removed from the caller's list,
     * ignoring case, and the rest are unsubscribed. Example: [a@x, ROOM@x] with paired room room@x
     * unsubscribes only a@x.
     */
    @Override
    public void TPV2_UnsubscribePresence(List<String> listJid, int reason) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            if (reason == 3) {
                String roomJid = null;
                ZmZRMgr.PairedRoomInfo pairedRoomInfo = ZmZRMgr.getInstance().getPairedZRInfo();
                if (pairedRoomInfo != null) {
                    roomJid = pairedRoomInfo.getRoomJid();
                }
                // With no paired room, or an empty room JID, the list goes out unchanged.
                if (!StringUtils.isEmpty(roomJid)) {
                    // Removal goes through the list's own iterator, so the caller's list is
                    // changed in place. It must support remove() whenever a paired room JID is
                    // set; a fixed or immutable list would throw UnsupportedOperationException.
                    Iterator<String> iterator = listJid.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equalsIgnoreCase(roomJid)) {
                            iterator.remove();
                        }
                    }
                }
                zoomMessenger.TPV2_UnsubscribePresence(listJid);
            }
        }
    }
    
    /**
     * The one-argument form passes no address-book item. The two-argument form builds one with
     * IMAddrBookItem.fromZoomBuddy before the same lookup. In both, the third argument is false.
     */
    @Override
    public String getBuddyDisplayName(ZoomBuddy buddy) {
        return BuddyNameUtil.getBuddyDisplayName(buddy, null, false);
    }
    
    @Override
    public String getBuddyDisplayName(ZoomBuddy buddy, boolean demandLocalOnly) {
        IMAddrBookItem item = IMAddrBookItem.fromZoomBuddy(buddy);
        return BuddyNameUtil.getBuddyDisplayName(buddy, item, false);
    }
    
    @Override
    public String getMyDisplayName(ZoomBuddy buddy) {
        return BuddyNameUtil.getMyDisplayName(buddy);
    }
    
    @Override
    public Class<?> getSimpleInMeetingActivityClass() {
        return SimpleInMeetingActivity.class;
    }

    @Override
    public int AUTO_UPGRADE_FREE_MEETING_TIMES() {
        return 3;
    }

    @Override
    public boolean AlertWhenAvailableHelper_isInAlertQueen(String jid) {
        return AlertWhenAvailableHelper.getInstance().isInAlertQueen(jid);
    }

    @Override
    public void AlertWhenAvailableHelper_refreshRingBellOnUI(String jid) {
        AlertWhenAvailableHelper.getInstance().refreshRingBellOnUI(jid);
    }

    @Override
    public void AlertWhenAvailableHelper_showAlertNotification(String jid) {
        AlertWhenAvailableHelper.getInstance().showAlertNotification(jid);
    }

    @Override
    public void BOStatusChangeMgrOnPT_handleStatusChangeCompeleted() {
        BOStatusChangeMgrOnPT.getInstance().handleStatusChangeCompeleted();
    }

    @Override
    public PhoneProtos.CmmSIPMediaFileItemProto CmmPBXCallHistoryManager_getMediaFileItemByID(String fileId, int fileType) {
        return CmmPBXCallHistoryManager.getInstance().getMediaFileItemByID(fileId, fileType);
    }

    @Override
    public void CmmSIPCallManager_checkHandOffWhenCallTerminated(String callId) {
        CmmSIPCallManager.getInstance().checkHandOffWhenCallTerminated(callId);
    }

    /**
     * Issues the same checkUserPbxInfo(1000) request that OnRequestDoneForQueryPBXUserInfoImpl
     * makes, but without that method's PBX-enabled check.
     */
    @Override
    public void CmmSIPCallManager_checkUserPbxInfoShort() {
        CmmSIPCallManager.getInstance().checkUserPbxInfo(1000);
    }

    @Override
    public CmmSIPCallItem CmmSIPCallManager_getCallItemByCallID(String callId) {
        return CmmSIPCallManager.getInstance().getCallItemByCallID(callId);
    }

    @Override
    public int CmmSIPCallManager_getCountryCode() {
        return CmmSIPCallManager.getInstance().getCountryCode();
    }

    @Override
    public boolean CmmSIPCallManager_isCloudPBXEnabled() {
        return CmmSIPCallManager.getInstance().isCloudPBXEnabled();
    }

    @Override
    public boolean CmmSIPCallManager_isPBXActive() {
        return CmmSIPCallManager.getInstance().isPBXActive();
    }

    @Override
    public boolean CmmSIPCallManager_isSipCallEnabled() {
        return CmmSIPCallManager.getInstance().isSipCallEnabled();
    }

    @Override
    public boolean CmmSIPCallManager_isZoomPhoneBlocked() {
        return CmmSIPCallManager.getInstance().isZoomPhoneBlocked();
    }

    @Override
    public void CmmSIPCallManager_logout() {
        CmmSIPCallManager.getInstance().logout();
    }

    @Override
    public void CmmSIPCallManager_onBlockZoomPhoneFunction() {
        CmmSIPCallManager.getInstance().onBlockZoomPhoneFunction();
    }

    @Override
    public void CmmSIPCallManager_onMobileZoomPhoneUseEnabled(boolean enabled) {
        CmmSIPCallManager.getInstance().onMobileZoomPhoneUseEnabled(enabled);
    }

    @Override
    public void CmmSIPCallManager_onZoomLoginFinished() {
        CmmSIPCallManager.getInstance().onZoomLoginFinished();
    }

    @Override
    public void CmmSIPCallManager_onZoomLogoutFinished() {
        CmmSIPCallManager.getInstance().onZoomLogoutFinished();
    }

    @Override
    public void CmmSIPCallManager_onZoomPhoneZPNSLoginStatus(int status) {
        CmmSIPCallManager.getInstance().onZoomPhoneZPNSLoginStatus(status);
    }

    @Override
    public void CmmSIPCallManager_setHandOffInfo(String callId, String handOffInfo) {
        CmmSIPCallManager.getInstance().setHandOffInfo(callId, handOffInfo);
    }

    @Override
    public void CmmSIPCallManager_setMediaMode(String callId, int mediaMode) {
        CmmSIPCallManager.getInstance().setMediaMode(callId, mediaMode);
    }

    @Override
    public void CmmSIPCallManager_setServiceRangeState(int state) {
        CmmSIPCallManager.getInstance().setServiceRangeState(state);
    }

    @Override
    public void CmmSIPConferenceManager_OnCallRemoteMergerEvent(String callId, int event,
            PhoneProtos.CmmSIPCallRemoteMemberProto memberProto, int mergeType) {
        CmmSIPConferenceManager.getInstance().OnCallRemoteMergerEvent(callId, event, memberProto, mergeType);
    }

    @Override
    public void CmmSIPConferenceManager_OnConferenceInited(String callId, int result) {
        CmmSIPConferenceManager.getInstance().onConferenceInited(callId, result);
    }

    @Override
    public void CmmSIPConferenceManager_OnMergeCallHostChanged(boolean result, String newHostCallId, String oldHostCallId) {
        CmmSIPConferenceManager.getInstance().OnMergeCallHostChanged(result, newHostCallId, oldHostCallId);
    }

    @Override
    public void CmmSIPConferenceManager_OnMergeCallResult(boolean result, String callId, String peerCallId) {
        CmmSIPConferenceManager.getInstance().OnMergeCallResult(result, callId, peerCallId);
    }

    @Override
    public void CmmSIPConferenceManager_OnNotifyPListUpdates(String callId,
            List<PhoneProtos.ConferenceParticipantEventProto> events) {
        CmmSIPConferenceManager.getInstance().onNotifyPListUpdates(callId, events);
    }

    /**
     * Enriches a SIP entity with a local phone search on its number, with both search flags false.
     * On a match, name and number come from the search result, and the JID comes from the matched
     * buddy, or from the proto when the match has no buddy. Without a match, every field comes
     * from the proto.
     */
    @Override
    public SipEntityBean CmmSIPEntityProtoToCmmSIPEntityBean(PhoneProtos.CmmSIPEntityProto proto) {
        ZMPhoneSearchHelper.SearchResult searchResult = ZMPhoneSearchHelper.getInstance()
                .searchByNumber(proto.getNumber(), false, false);
        String name;
        boolean isValidJid;
        String jid;
        String number;
        if (searchResult != null) {
            name = searchResult.getName();
            number = searchResult.getNumber();
            // The validity flag is always computed from the same JID that is stored in the bean,
            // whichever source supplies it.
            if (searchResult.getBuddy() != null) {
                isValidJid = ZmPbxUtils.isValidJid(searchResult.getBuddy().getJid());
                jid = searchResult.getBuddy().getJid();
            } else {
                jid = proto.getJid();
                isValidJid = ZmPbxUtils.isValidJid(proto.getJid());
            }
        } else {
            number = proto.getNumber();
            name = proto.getName();
            jid = proto.getJid();
            isValidJid = ZmPbxUtils.isValidJid(proto.getJid());
        }
        // The formatted number is derived from whichever number was chosen above. The attest
        // level, by contrast, always comes from the proto.
        String formattedNumber = ZmPbxUtils.formatPhoneNumber(number);
        int attestLevel = proto.getAttestLevel();
        return new SipEntityBean(number, name, jid, isValidJid, formattedNumber, attestLevel);
    }

    @Override
    public void CmmSIPLineManager_addLineCallItem(String lineCallId) {
        CmmSIPLineManager.getInstance().addLineCallItem(lineCallId);
    }

    @Override
    public void CmmSIPLineManager_addSharedLine(String lineId) {
        CmmSIPLineManager.getInstance().addSharedLine(lineId);
    }

    @Override
    public void CmmSIPLineManager_addSharedUserList(List<String> userIds) {
        CmmSIPLineManager.getInstance().addSharedUserList(userIds);
    }

    @Override
    public void CmmSIPLineManager_checkPBXIntercomCallUsers() {
        CmmSIPLineManager.getInstance().checkPBXIntercomCallUsers();
    }

    @Override
    public void CmmSIPLineManager_removeLineCallItem(String lineCallId) {
        CmmSIPLineManager.getInstance().removeLineCallItem(lineCallId);
    }

    @Override
    public void CmmSIPLineManager_removeSharedLine(String lineId) {
        CmmSIPLineManager.getInstance().removeSharedLine(lineId);
    }

    @Override
    public void CmmSIPLineManager_removeSharedUserList(List<String> userIds) {
        CmmSIPLineManager.getInstance().removeSharedUserList(userIds);
    }

    @Override
    public void CmmSIPLineManager_updateSelfInfo() {
        CmmSIPLineManager.getInstance().updateSelfInfo();
    }

    @Override
    public void CmmSIPLineManager_updateSharedUserList(List<String> userIds) {
        CmmSIPLineManager.getInstance().updateSharedUserList(userIds);
    }

    @Override
    public Triple<String, String, Boolean> CmmSIPMessageManager_getSessionProperty(String sessionId) {
        return CmmSIPMessageManager.getInstance().getSessionProperty(sessionId);
    }

    @Override
    public void CmmSIPMessageManager_updateContactName(String jid, String number, String name) {
        CmmSIPMessageManager.getInstance().updateContactName(jid, number, name);
    }

    @Override
    public void CmmSIPMonitorManager_onAgentCreated(List<String> agentIds) {
        CmmSIPMonitorManager.getInstance().onAgentCreated(agentIds);
    }

    @Override
    public void CmmSIPMonitorManager_onAgentDeleted(List<String> agentIds) {
        CmmSIPMonitorManager.getInstance().onAgentDeleted(agentIds);
    }

    @Override
    public void CmmSIPMonitorManager_onAgentUpdated(List<String> agentIds) {
        CmmSIPMonitorManager.getInstance().onAgentUpdated(agentIds);
    }

    @Override
    public void CommonEmojiHelper_addListener(IEmojiPackageInstallListener listener) {
        CommonEmojiHelper.getInstance().addListener(listener);
    }

    @Override
    public CharSequence CommonEmojiHelper_formatImgEmojiSize(float textSize, CharSequence text, boolean isLarge) {
        return CommonEmojiHelper.getInstance().formatImgEmojiSize(textSize, text, isLarge);
    }

    @Override
    public void CommonEmojiHelper_installEmoji() {
        CommonEmojiHelper.getInstance().installEmoji();
    }

    @Override
    public boolean CommonEmojiHelper_isAllEmojis(CharSequence text) {
        return CommonEmojiHelper.getInstance().isAllEmojis(text);
    }

    /**
     * This method and unicodeToShortName go through getEmojiPackage() rather than calling the
     * helper directly; the other emoji methods call CommonEmojiHelper itself.
     */
    @Override
    public boolean CommonEmojiHelper_isEmojiInstalled() {
        return CommonEmojiHelper.getInstance().getEmojiPackage().isEmojiInstalled();
    }

    @Override
    public void CommonEmojiHelper_removeListener(IEmojiPackageInstallListener listener) {
        CommonEmojiHelper.getInstance().removeListener(listener);
    }

    @Override
    public ZMEmojiSpannableStringBuilder CommonEmojiHelper_tranToEmojiText(CharSequence text) {
        return CommonEmojiHelper.getInstance().tranToEmojiText(text);
    }

    @Override
    public String CommonEmojiHelper_unicodeToShortName(String unicode) {
        return CommonEmojiHelper.getInstance().getEmojiPackage().unicodeToShortName(unicode);
    }

    @Override
    public void ConfIPCHelper_dispacthPtLoginResultEventToConf() {
        ConfIPCHelper.getInstance().dispatchPtLoginResultEventToConf();
    }

    @Override
    public boolean ConfIPCHelper_isInFront() {
        return ConfIPCHelper.getInstance().isInFront();
    }

    /**
     * The global application context is supplied here, so callers pass no context.
     */
    @Override
    public void ContactsMatchHelper_matchAllNumbers() {
        ContactsMatchHelper.getInstance().matchAllNumbers(VideoBoxApplication.getGlobalContext());
    }

    @Override
    public boolean E911Utils_isE911Number(String number) {
        return E911Utils.isE911Number(number);
    }

    /**
     * The EmitterDecorator methods pass the output and content builders through and return the
     * decorator's boolean unchanged. The monospace and quotes overloads with an int take a start
     * offset into out instead of a content builder.
     */
    @Override
    public boolean EmitterDecorator_emitterBold(SpannableStringBuilder out, SpannableStringBuilder content) {
        return EmitterDecorator.emitterBold(out, content);
    }

    @Override
    public boolean EmitterDecorator_emitterHyperLink(SpannableStringBuilder out, SpannableStringBuilder content,
            String link) {
        return EmitterDecorator.emitterHyperLink(out, content, link);
    }

    @Override
    public boolean EmitterDecorator_emitterImage(SpannableStringBuilder out, SpannableStringBuilder content,
            TextView textView, String url, EmitterImageListener listener) {
        return EmitterDecorator.emitterImage(out, content, textView, url, listener);
    }

    @Override
    public boolean EmitterDecorator_emitterItalic(SpannableStringBuilder out, SpannableStringBuilder content) {
        return EmitterDecorator.emitterItalic(out, content);
    }

    @Override
    public boolean EmitterDecorator_emitterLargeImage(SpannableStringBuilder out, SpannableStringBuilder content,
            TextView textView, String url, EmitterImageListener listener) {
        return EmitterDecorator.emitterLargeImage(out, content, textView, url, listener);
    }

    @Override
    public boolean EmitterDecorator_emitterMailto(SpannableStringBuilder out, SpannableStringBuilder content,
            String mail) {
        return EmitterDecorator.emitterMailto(out, content, mail);
    }

    @Override
    public boolean EmitterDecorator_emitterMentionLink(SpannableStringBuilder out, SpannableStringBuilder content,
            String link) {
        return EmitterDecorator.emitterMentionLink(out, content, link);
    }

    @Override
    public boolean EmitterDecorator_emitterMonospace(int start, SpannableStringBuilder out) {
        return EmitterDecorator.emitterMonospace(start, out);
    }

    @Override
    public boolean EmitterDecorator_emitterMonospace(SpannableStringBuilder out, SpannableStringBuilder content) {
        return EmitterDecorator.emitterMonospace(out, content);
    }

    @Override
    public boolean EmitterDecorator_emitterProfileLink(SpannableStringBuilder out, SpannableStringBuilder content,
            String link) {
        return EmitterDecorator.emitterProfileLink(out, content, link);
    }

    @Override
    public boolean EmitterDecorator_emitterQuotes(int start, SpannableStringBuilder out) {
        return EmitterDecorator.emitterQuotes(start, out);
    }

    @Override
    public boolean EmitterDecorator_emitterQuotes(SpannableStringBuilder out, SpannableStringBuilder content) {
        return EmitterDecorator.emitterQuotes(out, content);
    }

    @Override
    public boolean EmitterDecorator_emitterSipcall(SpannableStringBuilder out, SpannableStringBuilder content,
            String number) {
        return EmitterDecorator.emitterSipcall(out, content, number);
    }

    @Override
    public boolean EmitterDecorator_emitterStrikethrough(SpannableStringBuilder out,
            SpannableStringBuilder content) {
        return EmitterDecorator.emitterStrikethrough(out, content);
    }

    @Override
    public EmojiList EmojiHelper_getEmojiList(CharSequence text) {
        return EmojiHelper.getInstance().getEmojiList(text);
    }

    @Override
    public String EmojiHelper_getRealMsg(String msg) {
        return EmojiHelper.getInstance().getRealMsg(msg);
    }

    @Override
    public CharSequence EmojiHelper_tranToShortcutText(CharSequence text, EmojiList emojiList) {
        return EmojiHelper.getInstance().tranToShortcutText(text, emojiList);
    }

    @Override
    public int FileIntegrationHelper_getFileIntegrationNameHelper(int fileIntegrationType) {
        return FileIntegrationHelper.getFileIntegrationNameHelper(fileIntegrationType);
    }

    @Override
    public ChatProtos.FontStyle FontStyleHelper_buildFromCharSequence(CharSequence text,
            ArrayList<ChatProtos.FontStyleItem> fontStyleItems) {
        return FontStyleHelper.buildFromCharSequence(text, fontStyleItems);
    }

    /**
     * The join-by-number screen is started from the application obtained with getInstance, not
     * from a caller's activity.
     */
    @Override
    public void IMActivity_showJoinByNumber() {
        IMActivity.showJoinByNumber(VideoBoxApplication.getInstance());
    }

    @Override
    public byte[] ImageUtil_getPreviewImgData(String path, int maxSize) {
        return ImageUtil.getPreviewImgData(path, maxSize);
    }

    @Override
    public File ImageUtil_getZoomGalleryPath() {
        return ImageUtil.getZoomGalleryPath();
    }

    @Override
    public boolean ImageUtil_isValidImageFile(String path) {
        return ImageUtil.isValidImageFile(path);
    }

    @Override
    public PTAppProtos.InvitationItem IncomingCallManager_getCurrentCall() {
        return IncomingCallManager.getInstance().getCurrentCall();
    }

    @Override
    public void IncomingCallManager_handleCallActionMessage(String fromJid, String toJid, String fromName,
            String meetingId, String password, long meetingNumber, int action, String message, long time,
            long meetingOption, long meetingOption2, boolean isFromSelf) {
        IncomingCallManager.getInstance().handleCallActionMessage(fromJid, toJid, fromName, meetingId, password,
                meetingNumber, action, message, time, meetingOption, meetingOption2, isFromSelf);
    }

    @Override
    public void IncomingCallManager_onConfInvitation(PTAppProtos.InvitationItem item) {
        IncomingCallManager.getInstance().onConfInvitation(item);
    }

    @Override
    public void IncomingCallManager_setCurrentCall(PTAppProtos.InvitationItem item) {
        IncomingCallManager.getInstance().setCurrentCall(item);
    }

    /**
     * The recaptcha dialog is opened from the application context, with the image and audio paths
     * and error flag passed unchanged.
     */
    @Override
    public void IntegrationActivity_promptRecaptchaDialog(String imagePath, String audioPath, boolean isError) {
        IntegrationActivity.promptRecaptchaDialog(VideoBoxApplication.getNonNullInstance(), imagePath, audioPath, isError);
    }

    @Override
    public void JoinConfActivity_showJoinByNumber(Context context, String meetingNumber, String screenName) {
        JoinConfActivity.showJoinByNumber(context, meetingNumber, screenName);
    }

    /**
     * The two launchLogin overloads differ only in the first parameter: a String origin here, a
     * boolean auto-login flag in the next one.
     */
    @Override
    public void LoginUtil_launchLogin(String loginFrom, boolean isShowLoginPage) {
        LoginUtil.launchLogin(loginFrom, isShowLoginPage);
    }

    @Override
    public void LoginUtil_launchLogin(boolean isAutoLogin, boolean isShowLoginPage) {
        LoginUtil.launchLogin(isAutoLogin, isShowLoginPage);
    }

    @Override
    public void MMContentFileViewerFragment_showAsActivity(ZMActivity activity, String sessionId, String messageId,
            String messageXmppId, long fileIndex, String webFileId, int requestCode) {
        MMContentFileViewerFragment.showAsActivity(activity, sessionId, messageId, messageXmppId, fileIndex,
                webFileId, requestCode);
    }

    @Override
    public void MMMessageHelperMessageSyncer_OnMSGDBExistence(String sessionId, String messageId, String threadId,
            boolean exists) {
        MMMessageHelper.MessageSyncer.getInstance().OnMSGDBExistence(sessionId, messageId, threadId, exists);
    }

    @Override
    public void MMMessageHelperMessageSyncer_OnThreadContextSynced(String sessionId, String threadId, String reqId) {
        MMMessageHelper.MessageSyncer.getInstance().OnThreadContextSynced(sessionId, threadId, reqId);
    }

    @Override
    public void MMMessageHelperMessageSyncer_onChatSessionUnreadCountReady() {
        MMMessageHelper.MessageSyncer.getInstance().onChatSessionUnreadCountReady();
    }

    @Override
    public void MMMessageHelperMessageSyncer_onReceiveMsg(String sessionId, String messageId) {
        MMMessageHelper.MessageSyncer.getInstance().onReceiveMsg(sessionId, messageId);
    }

    @Override
    public void MMMessageHelperMessageSyncer_onXMPPConnect() {
        MMMessageHelper.MessageSyncer.getInstance().onXMPPConnect();
    }

    /**
     * Picks the picker by device type, judged from the application context. Tablets get
     * TabletSelectSessionAndBuddyFragment in the manager from getFragmentManagerByType(1), tagged
     * with this class's TAG, and receive containsMyNotes. Phones get
     * BaseSelectSessionAndBuddyFragment hosted by the fragment itself, without containsMyNotes.
     */
    @Override
    public void MMSelectSessionAndBuddyFragment_showAsFragment(ZMFragment fragment, String sessionId,
            Bundle bundle, boolean containsBlock, boolean containsE2E, boolean containsMyNotes, int requestCode,
            boolean isMultiSelect) {
        if (DeviceUtils.isTablet(VideoBoxApplication.getNonNullInstance())) {
            TabletSelectSessionAndBuddyFragment.showAsFragment(fragment.getFragmentManagerByType(1), TAG, bundle,
                    containsBlock, containsE2E, containsMyNotes, requestCode, isMultiSelect);
        } else {
            BaseSelectSessionAndBuddyFragment.showAsFragment(fragment, bundle, containsBlock, containsE2E,
                    requestCode, isMultiSelect);
        }
    }

    @Override
    public void MMThreadsFragment_showMsgContextInActivity(ZMActivity activity, MMContentMessageAnchorInfo anchorInfo) {
        MMThreadsFragment.showMsgContextInActivity(activity, anchorInfo);
    }

    @Override
    public void MarkDownUtils_addMarkDownLabel(List<MarkDownLabelItem> items) {
        MarkDownUtils.addMarkDownLabel(items);
    }

    @Override
    public void NotificationMgr_startNotification(Context context, Intent intent, String title, Object extra) {
        NotificationMgr.startNotification(context, intent, title, extra);
    }

    /**
     * Queues a web-start conference launch that may run only on IMActivity, matched by exact class
     * name. Because isOtherProcessSupported returns false, another process is not accepted.
     */
    @Override
    public void PTUI_DoWebStart() {
        ActivityTask task = new ActivityTask("launchCallForWebStart") {
            @Override
            public boolean isOtherProcessSupported() {
                return false;
            }

            @Override
            public boolean isValidActivity(String className) {
                return IMActivity.class.getName().equals(className);
            }

            @Override
            public void run(ZMActivity activity) {
                if (activity == null) {
                    return;
                }
                // Only a return value of 8 leads to the upgrade dialog; every other result ends
                // the task with nothing further done here.
                if (new ZMLaunchCallForWebStart().startConfrence(activity) == 8) {
                    UpgradeRequiredDialog.show(activity.getSupportFragmentManager());
                }
            }
        };
        UiTaskQueue.getInstance().post(task);
    }

    @Override
    public void PrivacyDisclaimerFragment_showDialog(ZMActivity activity, CustomizeInfo customizeInfo) {
        PrivacyDisclaimerFragment.showDialog(activity, customizeInfo);
    }

    @Override
    public void StickerManager_removeStickerPendingDownloadByReqId(String reqId) {
        StickerManager.removeStickerPendingDownloadByReqId(reqId);
    }

    /**
     * Builds the SSO URL from domain, path and params with SsoUtil.formatUrl, then starts an SSO
     * login on the given activity using ZmUtils.getLoginCallback. restart() uses the same factory
     * with an empty bundle to log out.
     */
    @Override
    public void ThirdPartyLoginFactory_login(Activity activity, String domain, String path, String params) {
        String ssoUrl = SsoUtil.formatUrl(domain, path, params);
        ThirdPartyLoginFactory.build(LoginType.Sso, ThirdPartyLoginFactory.buildSsoBundle(ssoUrl))
                .login(activity, ZmUtils.getLoginCallback(activity));
    }

    @Override
    public void UpgradeUtil_upgrade(ZMActivity activity) {
        UpgradeUtil.upgrade(activity);
    }

    @Override
    public boolean VoiceRecorder_isAudioV2InMsg() {
        return VoiceRecorder.isAudioV2InMsg();
    }

    @Override
    public void WaitingRoomStatusChangeMgrOnPT_handleStatusChangeComplete() {
        WaitingRoomStatusChangeMgrOnPT.getInstance().handleStatusChangeComplete();
    }

    @Override
    public void WaitingRoomStatusChangeMgrOnPT_handleStatusChangeStart() {
        WaitingRoomStatusChangeMgrOnPT.getInstance().handleStatusChangeStart();
    }

    /**
     * Each ZMBuddySyncInstance_ method forwards its arguments unchanged to the instance returned
     * by getInsatance(), so ordering and threading of these buddy and group notices are left to
     * that instance.
     */
    @Override
    public void ZMBuddySyncInstance_Indicate_BlockedUsersAdded(List<String> jids) {
        ZMBuddySyncInstance.getInsatance().Indicate_BlockedUsersAdded(jids);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BlockedUsersRemoved(List<String> jids) {
        ZMBuddySyncInstance.getInsatance().Indicate_BlockedUsersRemoved(jids);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BlockedUsersUpdated() {
        ZMBuddySyncInstance.getInsatance().Indicate_BlockedUsersUpdated();
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyAdded(String jid, List<String> groupIds) {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyAdded(jid, groupIds);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyGroupAdded() {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyGroupAdded();
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyGroupMembersAdded(String groupId, List<String> jids) {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyGroupMembersAdded(groupId, jids);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyGroupMembersChanged(PTAppProtos.ChangedBuddyGroups groups, boolean isAdd) {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyGroupMembersChanged(groups, isAdd);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyGroupMembersRemoved(String groupId, List<String> jids) {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyGroupMembersRemoved(groupId, jids);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyGroupMembersUpdated(List<String> groupIds) {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyGroupMembersUpdated(groupIds);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyGroupsRemoved(List<String> groupIds) {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyGroupsRemoved(groupIds);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_BuddyPresenceChanged(String jid) {
        ZMBuddySyncInstance.getInsatance().Indicate_BuddyPresenceChanged(jid);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_GetContactsPresence(List<String> jids, List<String> subscribedJids) {
        ZMBuddySyncInstance.getInsatance().Indicate_GetContactsPresence(jids, subscribedJids);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_OnlineBuddies(List<String> jids) {
        ZMBuddySyncInstance.getInsatance().Indicate_OnlineBuddies(jids);
    }

    @Override
    public void ZMBuddySyncInstance_Indicate_VCardInfoReady(String jid) {
        ZMBuddySyncInstance.getInsatance().Indicate_VCardInfoReady(jid);
    }

    @Override
    public void ZMBuddySyncInstance_clearAllBuddies() {
        ZMBuddySyncInstance.getInsatance().clearAllBuddies();
    }

    @Override
    public void ZMBuddySyncInstance_indicate_BuddyInfoUpdatedWithJID(String jid) {
        ZMBuddySyncInstance.getInsatance().indicate_BuddyInfoUpdatedWithJID(jid);
    }

    @Override
    public void ZMBuddySyncInstance_notifyPersonalGroupSync(int type, String groupId, List<String> jids,
            String newGroupName, String reqId) {
        ZMBuddySyncInstance.getInsatance().notifyPersonalGroupSync(type, groupId, jids, newGroupName, reqId);
    }

    @Override
    public void ZMBuddySyncInstance_onAddBuddyByJid(String jid) {
        ZMBuddySyncInstance.getInsatance().onAddBuddyByJid(jid);
    }

    @Override
    public void ZMBuddySyncInstance_onNotifySubscribeRequestUpdated(String jid) {
        ZMBuddySyncInstance.getInsatance().onNotifySubscribeRequestUpdated(jid);
    }

    @Override
    public void ZMBuddySyncInstance_onNotifySubscriptionAccepted(String jid) {
        ZMBuddySyncInstance.getInsatance().onNotifySubscriptionAccepted(jid);
    }

    @Override
    public void ZMBuddySyncInstance_onNotifySubscriptionDenied(String jid) {
        ZMBuddySyncInstance.getInsatance().onNotifySubscriptionDenied(jid);
    }

    @Override
    public void ZMBuddySyncInstance_onPersonalGroupResponse(byte[] data) {
        ZMBuddySyncInstance.getInsatance().onPersonalGroupResponse(data);
    }

    @Override
    public void ZMBuddySyncInstance_onPhoneABEvent() {
        ZMBuddySyncInstance.getInsatance().onPhoneABEvent();
    }

    @Override
    public void ZMBuddySyncInstance_onSearchBuddyPicDownloaded(String jid) {
        ZMBuddySyncInstance.getInsatance().onSearchBuddyPicDownloaded(jid);
    }

    @Override
    public void ZMBuddySyncInstance_on_RemoveBuddy(String jid, int result) {
        ZMBuddySyncInstance.getInsatance().on_RemoveBuddy(jid, result);
    }

    @Override
    public void ZMBuddySyncInstance_refreshAllBuddy() {
        ZMBuddySyncInstance.getInsatance().refreshAllBuddy();
    }

    @Override
    public void ZMCodeViewFragment_showAsFragment(ZMActivity activity, String sessionId, String messageId, File file,
            String fileName) {
        ZMCodeViewFragment.showAsFragment(activity, sessionId, messageId, file, fileName);
    }

    /**
     * The three ZMDomainUtil_ methods read and initialise domains through UrlUtils.
     */
    @Override
    public String ZMDomainUtil_getMainDomain() {
        return UrlUtils.getMainDomain();
    }

    @Override
    public String ZMDomainUtil_getWebDomain() {
        return UrlUtils.getWebDomain();
    }

    @Override
    public void ZMDomainUtil_initMainDomain(int domainType) {
        UrlUtils.initMainDomain(domainType);
    }

    @Override
    public void ZMNetErrorDialog_showDialog(ZMActivity activity, int errorType) {
        NetErrorDialog.showDialog(activity, errorType);
    }

    /**
     * getDisplayNameWithCache and getIMAddrBookItemByNumber normalize the number with
     * ZmPbxUtils.normalizeNumber before the lookup. This method and getDisplayNameByNumber pass
     * the number as given.
     */
    @Override
    public Object ZMPhoneSearchHelper_getBuddyByNumberWithCache(String number) {
        return ZMPhoneSearchHelper.getInstance().getBuddyByNumberWithCache(number);
    }

    @Override
    public String ZMPhoneSearchHelper_getDisplayNameByNumber(String number) {
        return ZMPhoneSearchHelper.getInstance().getDisplayNameByNumber(number);
    }

    @Override
    public String ZMPhoneSearchHelper_getDisplayNameWithCache(String number, boolean useCache) {
        return ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(ZmPbxUtils.normalizeNumber(number), useCache);
    }

    @Override
    public Object ZMPhoneSearchHelper_getIMAddrBookItemByNumber(String number) {
        return ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(ZmPbxUtils.normalizeNumber(number));
    }

    @Override
    public boolean ZMPolicyUIHelper_isDisableDirectShare() {
        return ZMPolicyUIHelper.isDisableDirectShare();
    }

    @Override
    public boolean ZMPolicyUIHelper_isForceMicrosoftLogin() {
        return ZMPolicyUIHelper.isForceMicrosoftLogin();
    }

    /**
     * Both service methods ask ServiceActionUtil to run a PTService action:
     * ACTION_START_FOREGROUND here, ACTION_STOP_FOREGROUND in the next one.
     */
    @Override
    public void ZMServiceHelper_doServiceActionInFrontStartForeground() {
        ServiceActionUtil.doServiceActionInFront(PTService.ACTION_START_FOREGROUND, PTService.class);
    }

    @Override
    public void ZMServiceHelper_doServiceActionInFrontStopForeground() {
        ServiceActionUtil.doServiceActionInFront(PTService.ACTION_STOP_FOREGROUND, PTService.class);
    }

    @Override
    public void ZMSessionsMgr_Indicate_LoginOfflineMessageFinished() {
        ZMSessionsMgr.getInstance().Indicate_LoginOfflineMessageFinished();
    }

    @Override
    public void ZMSessionsMgr_Indicate_SessionOfflineMessageFinished(String sessionId) {
        ZMSessionsMgr.getInstance().Indicate_SessionOfflineMessageFinished(sessionId);
    }

    @Override
    public void ZMSessionsMgr_clear() {
        ZMSessionsMgr.getInstance().clear();
    }

    @Override
    public void ZMSessionsMgr_onChatSessionUnreadCountReady(List<String> sessionIds) {
        ZMSessionsMgr.getInstance().onChatSessionUnreadCountReady(sessionIds);
    }

    @Override
    public void ZMWebLinkFilter_filter(TextView textView) {
        WebLinkFilter.filter(textView);
    }

    /**
     * Any object that is not an MMMessageItem, null included, returns false without consulting
     * ChatLauncher.
     */
    @Override
    public boolean ZmChatUtils_checkFileIsSupportDownload(FragmentActivity activity, Object messageItem) {
        return messageItem instanceof MMMessageItem
                && ChatLauncher.checkFileIsSupportDownload(activity, (MMMessageItem) messageItem);
    }

    @Override
    public String ZmIMUtils_getVoiceRecordTime(long time) {
        return ZmIMUtils.getVoiceRecordTime(time);
    }

    @Override
    public boolean ZmIMUtils_isAnnouncer(String sessionId) {
        return ZmIMUtils.isAnnouncer(sessionId);
    }

    /**
     * This method and isDeactivatedOrTerminatedSession delegate to ChatLauncher rather than
     * ZmIMUtils.
     */
    @Override
    public boolean ZmIMUtils_isCanChat(String sessionId) {
        return ChatLauncher.isCanChat(sessionId);
    }

    @Override
    public boolean ZmIMUtils_isDeactivatedOrTerminatedSession(String sessionId) {
        return ChatLauncher.isDeactivatedOrTerminatedSession(sessionId);
    }

    @Override
    public boolean ZmIMUtils_isMioLimitChat(String sessionId) {
        return ZmIMUtils.isMioLimitChat(sessionId);
    }

    @Override
    public boolean ZmIMUtils_isReactionEnable() {
        return ZmIMUtils.isReactionEnable();
    }

    @Override
    public boolean ZmIMUtils_isReplyEnable() {
        return ZmIMUtils.isReplyEnable();
    }

    @Override
    public boolean ZmIMUtils_isZoomRoom(String jid) {
        return ZmIMUtils.isZoomRoom(jid);
    }

    @Override
    public boolean ZmImHelper_getIsFirstE2EP2PMsg(String sessionId) {
        return ZmImHelper.getInstance().getIsFirstE2EP2PMsg(sessionId);
    }

    @Override
    public void ZmImHelper_setIsFirstE2EP2PMsg(String sessionId, boolean isFirst, boolean save) {
        ZmImHelper.getInstance().setIsFirstE2EP2PMsg(sessionId, isFirst, save);
    }

    @Override
    public void ZmIntuneLoginManager_doLogin(ZMActivity activity) {
        ZmIntuneLoginManager.getInstance().doLogin(activity);
    }

    @Override
    public void ZmIntuneLoginManager_doLogout() {
        ZmIntuneLoginManager.getInstance().doLogout();
    }

    @Override
    public boolean ZmLoginHelper_isTypeSupportFavoriteContacts(int loginType) {
        return ZmLoginHelper.isTypeSupportFavoriteContacts(loginType);
    }

    @Override
    public boolean ZmLoginHelper_isTypeSupportMyMeetings(int loginType) {
        return ZmLoginHelper.isTypeSupportMyMeetings(loginType);
    }

    @Override
    public boolean ZmLoginHelper_isTypeSupportMyProfileWebPage(int loginType) {
        return ZmLoginHelper.isTypeSupportMyProfileWebPage(loginType);
    }

    @Override
    public boolean ZmLoginHelper_isUseZoomLogin(int loginType) {
        return ZmLoginHelper.isUseZoomLogin(loginType);
    }

    /**
     * Both key-storing methods supply the application from getNonNullInstance as the context and
     * return the helper's boolean unchanged.
     */
    @Override
    public boolean ZmNotificationKeyUtils_storePSN(PTAppProtos.MobileNotificationKey key) {
        return ZmNotificationKeyUtils.storePSN(VideoBoxApplication.getNonNullInstance(), key);
    }

    @Override
    public boolean ZmNotificationKeyUtils_storeSPSN(PTAppProtos.MobileNotificationKey key) {
        return ZmNotificationKeyUtils.storeSPSN(VideoBoxApplication.getNonNullInstance(), key);
    }

    @Override
    public String ZmPbxUtils_formatPhoneNumber(String number) {
        return ZmPbxUtils.formatPhoneNumber(number);
    }

    @Override
    public String ZmPbxUtils_formatPhoneNumber(String number, String regionCode, String areaCode, boolean isInternational) {
        return ZmPbxUtils.formatPhoneNumber(number, regionCode, areaCode, isInternational);
    }

    @Override
    public String ZmPbxUtils_formatPhoneNumber(String number, boolean isInternational) {
        return ZmPbxUtils.formatPhoneNumber(number, isInternational);
    }

    /**
     * A null number returns an empty string before formatting. Every other input, including an
     * empty string, reaches the formatter.
     */
    @Override
    public String ZmPbxUtils_formatPhoneNumberAsE123(String number) {
        if (number == null) {
            return "";
        }
        return ZmPbxUtils.formatPhoneNumberAsE123(number);
    }

    /**
     * Unlike the E.123 form, any input StringUtils.isEmpty accepts returns an empty string here,
     * not just null.
     */
    @Override
    public String ZmPbxUtils_formatPhoneNumberAsE164(String number) {
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        return ZmPbxUtils.formatPhoneNumberAsE164(number);
    }

    @Override
    public String ZmPbxUtils_formatPhoneNumberAsE164(String number, String regionCode, String areaCode) {
        return ZmPbxUtils.formatPhoneNumberAsE164(number, regionCode, areaCode);
    }

    @Override
    public List<String> ZmPbxUtils_formatPhoneNumbers(List<String> numbers) {
        return ZmPbxUtils.formatPhoneNumbers(numbers);
    }

    @Override
    public int ZmPbxUtils_getSipNumberType(String number) {
        return ZmPbxUtils.getSipNumberType(number);
    }

    @Override
    public boolean ZmPbxUtils_isE164Format(String number) {
        return ZmPbxUtils.isE164Format(number);
    }

    @Override
    public boolean ZmPbxUtils_isExtensionNumber(String number) {
        return ZmPbxUtils.isExtensionNumber(number);
    }

    @Override
    public boolean ZmPbxUtils_isNumberMatched(String number, String otherNumber, boolean strict) {
        return ZmPbxUtils.isNumberMatched(number, otherNumber);
    }

    @Override
    public boolean ZmPbxUtils_isWhiteListNumber(String number) {
        return ZmPbxUtils.isWhiteListNumber(number);
    }

    @Override
    public void ZmPreMeetingUtils_checkNotifiMeetingCall(ZMActivity activity) {
        ZmPreMeetingUtils.checkNotifiMeetingCall(activity);
    }

    @Override
    public void ZmPreMeetingUtils_joinOnZoomResult(ZMActivity activity, String meetingNumber, String password,
            String screenName, int result, int errorCode) {
        ZmPreMeetingUtils.joinOnZoomResult(activity, meetingNumber, password, screenName, result, errorCode);
    }

    /**
     * The three ZmPtUtils_ methods delegate to CallNotifyUtil.
     */
    @Override
    public CountryCodeItem ZmPtUtils_getDefaultAutoCallCountryCode(Context context) {
        return CallNotifyUtil.getDefaultAutoCallCountryCode(context);
    }

    @Override
    public boolean ZmPtUtils_isCalendarServiceReady() {
        return CallNotifyUtil.isCalendarServiceReady();
    }

    @Override
    public void ZmPtUtils_setCurrentLoggedInUserJid(String jid) {
        CallNotifyUtil.setCurrentLoggedInUserJid(jid);
    }

    @Override
    public String[] ZmUtils_getAuthenticator() {
        return ZmUtils.getAuthenticator();
    }

    @Override
    public int ZmUtils_getDarkModeColor(int color) {
        return ZmUtils.getDarkModeColor(color);
    }

    @Override
    public boolean ZmUtils_isDarkMode() {
        return ZmUtils.isDarkMode();
    }

    @Override
    public void ZmUtils_printFunctionCallStack(String tag) {
        ZmUtils.printFunctionCallStack(tag);
    }

    /**
     * The URL hook is installed through EditTextHelper.hookZoomURL on the given view.
     */
    @Override
    public void ZmViewUtil_hookZoomURL(TextView textView, UrlHookListener listener) {
        EditTextHelper.hookZoomURL(textView, listener);
    }

    @Override
    public void ZmZRDetectManager_onUltraSoundDetectReturnPairCode(String pairCode) {
        ZmZRDetectManager.getInstance().onUltraSoundDetectReturnPairCode(pairCode);
    }

    /**
     * Reads the same "intune" feature flag that gates onMicrosoftAuthReturnImpl.
     */
    @Override
    public boolean isVendorIntune() {
        return FeatureFlags.isEnabled("intune");
    }

    /**
     * Logs and returns when the application instance is null. Otherwise param and forceKill go to
     * the application unchanged.
     */
    @Override
    public void killConfInPtForWait(ConfInPtWaitParam param, boolean forceKill) {
        BaseVideoBoxApplication instance = VideoBoxApplication.getInstance();
        if (instance == null) {
            ZMLog.e(TAG, "forceLeaveCurrentCall videoBoxApplication is null");
            return;
        }
        instance.killConfInPtForWait(param, forceKill);
    }

    /**
     * Shows the pending-contact sheet for the first qualifying subscribe request, and only while
     * the messenger's popped-tips flag is unset. Nothing happens without a messenger or when
     * pending contacts are disabled.
     */
    @Override
    public void notifySubscribeRequestShowPendingContactSheet() {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null || !ZmIMUtils.isPendingContactEnabled()) {
            return;
        }
        int requestCount = zoomMessenger.getSubscribeRequestCount();
        // Indices run from 0 to getSubscribeRequestCount() minus one. A count of 0 ends the method
        // without posting anything.
        for (int i = 0; i < requestCount; i++) {
            ZoomSubscribeRequestItem requestItem = ZoomSubscribeRequestItem.fromSubcribeRequest(
                    zoomMessenger.getSubscribeRequestAt(i), zoomMessenger);
            // A request qualifies when it converts to a non-null item with status other than 3,
            // type 0 and extension 1. The scan stops at the first qualifying item, whether or not
            // a task is posted.
            if (requestItem != null && requestItem.getRequestStatus() != 3 && requestItem.getRequestType() == 0
                    && requestItem.getExtension() == 1) {
                // The flag is checked now, but setPoppedRequestTips runs inside the task. It
                // therefore stays unset until an activity actually runs the task.
                if (!zoomMessenger.isPoppedRequestTips()) {
                    ActivityTask task = new ActivityTask("PendingContactSheet") {
                        @Override
                        public boolean hasAnotherProcessAtFront() {
                            return ConfIPCHelper.getInstance().isInFront();
                        }

                        @Override
                        public boolean isValidActivity(String className) {
                            // Besides the launcher and login screens, MMChatActivity is also
                            // refused, so the sheet waits for a different activity.
                            if (LauncherActivity.class.getName().equals(className)
                                    || LoginActivity.class.getName().equals(className)
                                    || MMChatActivity.class.getName().equals(className)) {
                                return false;
                            }
                            return super.isValidActivity(className);
                        }

                        @Override
                        public void run(ZMActivity activity) {
                            if (activity == null) {
                                return;
                            }
                            zoomMessenger.setPoppedRequestTips();
                            // A request without an address-book item shows an empty name, and
                            // getNonNullString also keeps a null screen name out of the sheet.
                            String screenName = requestItem.getIMAddrBookItem() != null
                                    ? requestItem.getIMAddrBookItem().getScreenName() : "";
                            ContactRequestSheet.show(activity.getSupportFragmentManager(),
                                    StringUtils.getNonNullString(screenName));
                        }
                    };
                    UiTaskQueue.getInstance().post(task);
                }
                return;
            }
        }
    }

    @Override
    public <T> void onMessageReceived(BridgeMessage<T> message) {
    }

    @Override
    public void openUrl(Context context, String url) {
        ZmIMUtils.openUrl(context, url);
    }

    @Override
    public void pairedZRActionOnOpenZoomWhiteboard(String whiteboardId, int action, String extra) {
        ZmZRMgr.getInstance().pairedZRActionOnOpenZoomWhiteboard(whiteboardId, action, extra);
    }

    /**
     * Only leave reasons 1, 2 and 49 are considered, and each of those is logged with its gift
     * time.
     */
    @Override
    public void processGiftFreeMeeting(int leaveReason, int giftTime, String message) {
        if (leaveReason == 1 || leaveReason == 2 || leaveReason == 49) {
            ZMLog.i(TAG, "processGiftFreeMeeting, leaveReason=%d FreeMeetingGiftTime=%d",
                    leaveReason, giftTime);
            // The end screen opens only for a gift time strictly between 0 and 3, that is 1 or 2.
            // Example: reason 2 with giftTime 2 shows it, while giftTime 0 or 3 only logs.
            if (giftTime < 3 && giftTime > 0) {
                FreeMeetingEndActivity.show(VideoBoxApplication.getNonNullInstance(), giftTime, message);
            }
        }
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        VideoBoxApplication.getNonNullInstance().runOnMainThread(runnable);
    }

    @Override
    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        VideoBoxApplication.getNonNullInstance().runOnMainThreadDelayed(runnable, delayMillis);
    }

    /**
     * Logs out automatically only when LoginUtil reports that it showed the restricted-login
     * dialog by returning true.
     */
    @Override
    public void showErrorDlgIfRestrictedLoginAndAutoLogout(int loginType, boolean isAutoLogin) {
        if (LoginUtil.showErrorDlgIfRestrictedLogin(loginType, isAutoLogin)) {
            LoginUtil.autoLogout(loginType);
        }
    }

    /**
     * Resolves the message through context, messenger, session and message, returning quietly at
     * the first null. Only messages of type 10 go on. Their file is looked up by session, message
     * and index in the file content manager.
     */
    @Override
    public void showFileDownloadNotification(String sessionId, String messageId, long fileIndex, int downloadStatus) {
        Context context = VideoBoxApplication.getGlobalContext();
        if (context == null) {
            return;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        ZoomMessage message = session.getMessageById(messageId);
        if (message == null) {
            return;
        }
        if (message.getMessageType() == 10) {
            MMFileContentMgr fileContentMgr = PTApp.getInstance().getZoomFileContentMgr();
            if (fileContentMgr != null) {
                ZoomFile zoomFile = fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, fileIndex);
                if (zoomFile != null) {
                    NotificationMgr.showFileDownloadNotification(context, sessionId,
                            NotificationMgr.createFileDownloadNotification(context, downloadStatus, zoomFile));
                    // The ZoomFile is used to build the notification and is then released with
                    // destroyFileObject. The notification must therefore be created from it before
                    // this call. A missing file manager or file shows nothing.
                    fileContentMgr.destroyFileObject(zoomFile);
                }
            }
        }
    }
}
