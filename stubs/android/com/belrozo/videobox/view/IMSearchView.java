// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.belrozo.videobox.ptapp.mm.GroupAction;
import java.util.List;
import us.zoom.proguard.JoinPublicChannelListener;
import us.zoom.proguard.UpdateEmptyViewListener;

/**
 * The view keeps no state: every listener, filter and search call is ignored. getFilter always
 * gives null, and isResultEmpty always gives false, even when no search has run.
 */
public class IMSearchView extends FrameLayout {
    public IMSearchView(Context a, AttributeSet b) {
        super(a, b);
    }
    public CharSequence getFilter() {
        return null;
    }
    public void handleLocalSearchContactResponse(String a, List<String> b) {
    }
    public boolean isResultEmpty() {
        return false;
    }
    public void onBuddyBlockedByIB(List<String> a) {
    }
    public void onBuddyListUpdated() {
    }
    public void onChatSessionListUpdate() {
    }
    public void onConfirmMessageSent(String a, String b, int c) {
    }
    public void onGroupAction(int a, GroupAction b, String c) {
    }
    public void onGroupInfoUpdated(String a) {
    }
    public void onIndicateMessageReceived(String a, String b, String c) {
    }
    public void onLocalSearchContactResponse(String a, List<String> b) {
    }
    public void onRemoveBuddy(String a, int b) {
    }
    public void onSearchBuddyByKey(String a, int b) {
    }
    public void onSearchResponse(int a, int b, int c) {
    }
    public void refresh(boolean a) {
    }
    public void reset() {
    }
    public void resetResults() {
    }
    public void setEmptyView(TextView a) {
    }
    public void setJoinPublicChannel(JoinPublicChannelListener a) {
    }
    public void setJumpChats(boolean a) {
    }
    public void setSearchType(int a) {
    }
    public void updateBuddy(String a) {
    }
    public void startSearch(String a, boolean b, boolean c, boolean d) {
    }
    public void setFooterType(int a) {
    }
    public void setUpdateEmptyViewListener(UpdateEmptyViewListener a) {
    }
}
