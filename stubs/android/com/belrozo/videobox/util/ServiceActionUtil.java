// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import com.belrozo.videobox.PTService;

public class ServiceActionUtil {
    public static void doServiceActionInFront(int a, Class<PTService> b) {
    }
}
