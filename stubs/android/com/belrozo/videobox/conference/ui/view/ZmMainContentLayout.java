// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.view;

import android.content.Intent;
import android.view.KeyEvent;

public interface ZmMainContentLayout {
    void handleRequestPermissionResult(int requestCode, String permission, int grantResult);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void setContentEnabled(boolean enabled);

    void setVisibility(int visibility);
}
