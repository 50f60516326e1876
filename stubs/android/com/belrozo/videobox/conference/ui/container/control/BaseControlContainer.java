// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.AbstractContainer;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;

import us.zoom.proguard.ConfStatusInfo;

public class BaseControlContainer extends AbstractContainer {
    protected boolean initialized;
    protected LiveDataHolder liveDataObservers = new LiveDataHolder();
    protected LiveDataHolder shareLiveDataObservers = new LiveDataHolder();

    public void bindViews(ViewGroup view) {
    }

    public void onStatusUpdated(Context context, ConfStatusInfo statusInfo, boolean isTargetActive) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    protected String getLogTag() {
        return null;
    }

    public void onDestroyView() {
    }

    public void refreshAll() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public MeetingControlContainer getMeetingControlContainer() {
        return null;
    }
}
