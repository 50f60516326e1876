// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.model.intent;

public class ExternalUrlIntent {
    public ExternalUrlIntent(String text) {
    }
}
