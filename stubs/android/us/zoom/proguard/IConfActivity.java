// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IConfActivity {
    void finish(boolean killApp);
    void finishSubActivities();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBeforeConfUIRecreate();
    void onClickLeave();
    void onConfigurationChanged(Configuration newConfig);
    void onCreate(Bundle savedInstanceState);
    void onDestroy();
    boolean onKeyDown(int keyCode, KeyEvent event);
    void onNewIntent(Intent intent);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onResume();
    void onStart();
    void onStop();
    void performDialogAction(int dialogType, int which, Bundle args);
    void updateSystemStatusBar();
}
