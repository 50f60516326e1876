// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.ContextWrapper;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.fragment.VersionUpdateFragment;

public class UpdateManager {
    public Object addListener(VersionUpdateFragment p0) {
        return null;
    }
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
    public Object removeListener(VersionUpdateFragment p0) {
        return null;
    }
    public Object startDownload(FragmentActivity p0) {
        return null;
    }
    public interface DownloadListener {
        void onDownloadStatusChanged(int status, int retryCount, int successPrior);
    }
}
