// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

import android.content.Context;
import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * In this stub getInstance returns null, so a call chained onto it throws NullPointerException,
 * and every other method ignores its arguments and returns null, zero, false or nothing.
 */
public class CmmSIPCallManager {
    public static CmmSIPCallManager getInstance() {
        return null;
    }
    public void addListener(SIPCallEventListenerUI.SIPCallEventListener a) {
    }
    public void checkHandOffWhenCallTerminated(String a) {
    }
    public CmmSIPCallItem getCallItemByCallID(String a) {
        return null;
    }
    public PhoneProtos.CloudPBX getCloudPBX() {
        return null;
    }
    public PhoneProtos.CloudPBX getCloudPBXInfo() {
        return null;
    }
    public int getCountryCode() {
        return 0;
    }
    public boolean isCloudPBXEnabled() {
        return false;
    }
    public boolean isCloudSipEnabled() {
        return false;
    }
    public boolean isInCall() {
        return false;
    }
    public boolean isPBXActive() {
        return false;
    }
    public boolean isPbxActive() {
        return false;
    }
    public boolean isPbxEnabled() {
        return false;
    }
    public boolean isSipAccountEnabled() {
        return false;
    }
    public boolean isSipCallEnabled() {
        return false;
    }
    public boolean isZoomPhoneBlocked() {
        return false;
    }
    public void logout() {
    }
    public void onBlockZoomPhoneFunction() {
    }
    public void onMobileZoomPhoneUseEnabled(boolean a) {
    }
    public void onZoomLoginFinished() {
    }
    public void onZoomLogoutFinished() {
    }
    public void onZoomPhoneZPNSLoginStatus(int a) {
    }
    public void removeListener(SIPCallEventListenerUI.SIPCallEventListener a) {
    }
    public void retry(long a) {
    }
    public void setHandOffInfo(String a, String b) {
    }
    public void setMediaMode(String a, int b) {
    }
    public void setServiceRangeState(int a) {
    }
    public boolean isSipAvailable(Context a) {
        return false;
    }
    public boolean isSipRegistered(Context a) {
        return false;
    }
    public void callSipNumber(String a, String b) {
    }
    public void checkUserPbxInfo(int a) {
    }
}
