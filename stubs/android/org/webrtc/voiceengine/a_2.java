// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package org.webrtc.voiceengine;

public class a_2 {
    public static int a() {
        return 0;
    }
}
