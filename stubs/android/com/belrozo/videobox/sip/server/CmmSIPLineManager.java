// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

import java.util.List;

public class CmmSIPLineManager {
    public static CmmSIPLineManager getInstance() {
        return null;
    }
    public void addLineCallItem(String a) {
    }
    public void addSharedLine(String a) {
    }
    public void addSharedUserList(List<String> a) {
    }
    public void checkPBXIntercomCallUsers() {
    }
    public void refresh() {
    }
    public void removeLineCallItem(String a) {
    }
    public void removeSharedLine(String a) {
    }
    public void removeSharedUserList(List<String> a) {
    }
    public void updateSelfInfo() {
    }
    public void updateSharedUserList(List<String> a) {
    }
}
