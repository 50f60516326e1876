// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

public interface ContainerLifecycle {
    View inflateView(Context context, int layout);

    void removeLayout(int layout);
}
