// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.intent;

public class ConfIntentActions {
    public static final int ACTION_OPEN_URL = 0;
}
