// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sip.server.IMediaClient;
import com.belrozo.videobox.sip.server.ISIPCallAPI;

/**
 * getInstance returns null, and every other method returns null, false or nothing. Any chained
 * call such as getInstance().getZoomMessenger() throws NullPointerException under this stub.
 */
public class PTApp {
    public static PTApp getInstance() {
        return null;
    }
    public void addVanityUrl(String a) {
    }
    public void checkVanityUrl(String a) {
    }
    public boolean enableWorkspaceSwitch(boolean a) {
        return false;
    }
    public ABContactsHelper getABContactsHelper() {
        return null;
    }
    public MeetingInfoProtos.MeetingInfoProto getActiveMeetingItem() {
        return null;
    }
    public PTAppProtos.ZoomWorkSpace getActiveZoomWorkspace() {
        return null;
    }
    public String getAdvancedChatUrl() {
        return null;
    }
    public String getCallOutCallerID() {
        return null;
    }
    public PTUserProfile getCurrentUserProfile() {
        return null;
    }
    public String getDigitalSignageZak() {
        return null;
    }
    public IMediaClient getMediaClient() {
        return null;
    }
    public String getMyName() {
        return null;
    }
    public ISIPCallAPI getSipCallAPI() {
        return null;
    }
    public ZMMediaClient getZMMediaClient() {
        return null;
    }
    public MMFileContentMgr getZoomFileContentMgr() {
        return null;
    }
    public ZoomMessenger getZoomMessenger() {
        return null;
    }
    public boolean hasActiveCall() {
        return false;
    }
    public boolean hasMessenger() {
        return false;
    }
    public boolean isShowNickName() {
        return false;
    }
    public boolean isFileTransferDisabled() {
        return false;
    }
    public boolean isWebSignedOn() {
        return false;
    }
    public void setCallOutCallerID(String a) {
    }
    public void switchZoomWorkspace(String a) {
    }
    public String getOpenSourceUrl(Object a, String b) {
        return null;
    }
    public void queryUserLicenseRequest() {
    }
    public void confirmRecaptchaChallenge(String a, boolean b) {
    }
    public PTAppProtos.UpdateBookMarkListResult updateBookMarkListAndParseResult(byte[] a) {
        return null;
    }
}
