// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util.fileintegration;

public class FileIntegrationHelper {
    public static int getFileIntegrationNameHelper(int a) {
        return 0;
    }
}
