// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.billing;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class SubscriptionUtil {
    public static void cleanInAppBilling() {
    }
    public static boolean isShowExpired() {
        return false;
    }
    public static boolean isSubscriptionExpired(PTAppProtos.InAppBillingPush a) {
        return false;
    }
    public static boolean isUserSubscription() {
        return false;
    }
    public static void saveInAppBilling(boolean a, boolean b) {
    }
    public static void setCountryCode(String a) {
    }
    public static void setIsShownExpired(boolean a) {
    }
    public static void updateSubscriptionStatus(PTAppProtos.InAppBillingPush a) {
    }
}
