// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox;

public class PTService {
    public static final int ACTION_START_FOREGROUND = 0;
    public static final int ACTION_STOP_FOREGROUND = 1;
}
