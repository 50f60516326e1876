// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.ptvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.belrozo.videobox.VideoBoxApplication;

public class ZmPtCameraView extends FrameLayout {
    public ZmPtCameraView(Context a, AttributeSet b) {
        super(a, b);
    }
    public int getPreviewRotation(String a) {
        return 0;
    }
    public void onMyVideoRotationChanged(int a) {
    }
    public void setCameraId(String a) {
    }
    public void setVideoRecordMode(int a) {
    }
    public void startPreview(String a) {
    }
    public void init(VideoBoxApplication a, Object b) {
    }
    public void release() {
    }
}
