// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.ContextWrapper;

public class UpdateManager {
    public static Object getInstance(ContextWrapper p0) {
        return null;
    }
    public interface DownloadListener {
            void onDownloadStatusChanged(int status, int retryCount, int successPrior);
        }
}
