// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.scene;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ProxyCallback;
import us.zoom.proguard.Subscription;

/**
 * Queries give fixed answers (false, empty list, null subscription and state) and setters store
 * nothing in this stub.
 */
public class SceneViewModel {
    public static class FragmentState {
        public void setResumed(boolean resumed) {
        }

        public void setProxy(ProxyCallback proxy) {
        }
    }

    public boolean canPinInGallery() {
        return false;
    }

    public List<CmmUser> getDisplayUsers(int value, int value2) {
        return new ArrayList<>();
    }

    public Subscription obtainSubscription(Subscription subscription) {
        return null;
    }

    public void setCurrentContentIndex(int value) {
    }

    public void updateContentSubscription() {
    }

    public void updateSubscriptionOrSwitchScene() {
    }

    public FragmentState getFragmentState(int key) {
        return null;
    }

    public void removeFragmentState(int value) {
    }
}
