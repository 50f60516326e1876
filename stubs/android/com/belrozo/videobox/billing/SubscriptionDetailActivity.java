// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.billing;

public class SubscriptionDetailActivity {
    public static void showSubscriptionFlow(boolean a) {
    }
}
