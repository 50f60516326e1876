// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ContainerLifecycle {
    String getTag();
    View inflateView(Context context, int layout);
    void onDestroy();
    void onResume();
    void onViewGroupAttached(ViewGroup viewGroup);
    void removeLayout(int layout);
}
