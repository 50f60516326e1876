// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.ContextWrapper;
import androidx.fragment.app.FragmentActivity;

/**
 * getInstance returns null in this stub, so any call on its result throws NullPointerException;
 * byte counts and status read as zero.
 */
public class UpdateManager {
    public long getDownloadedBytes() {
        return 0;
    }

    public static UpdateManager getInstance(ContextWrapper p0) {
        return null;
    }

    public int getStatus() {
        return 0;
    }

    public long getTotalBytes() {
        return 0;
    }

    public Object startDownload(FragmentActivity p0) {
        return null;
    }

    public void cancelDownload() {
    }

    public void addListener(DownloadListener listener) {
    }

    public void removeListener(DownloadListener listener) {
    }

    public interface DownloadListener {
        void onDownloadStatusChanged(int status, int retryCount, int successPrior);
    }
}
