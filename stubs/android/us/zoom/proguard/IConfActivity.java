// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.os.Bundle;

public interface IConfActivity {
    void finish(boolean killApp);

    void onBeforeConfUIRecreate();

    void performDialogAction(int dialogType, int which, Bundle args);

    void updateSystemStatusBar();
}
