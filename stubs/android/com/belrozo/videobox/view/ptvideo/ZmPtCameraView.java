// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.ptvideo;

import com.belrozo.videobox.VideoBoxApplication;

public class ZmPtCameraView {
    public Object getLayoutParams() {
        return null;
    }
    public int getPreviewRotation(String a) {
        return 0;
    }
    public void onMyVideoRotationChanged(int a) {
    }
    public Object release() {
        return null;
    }
    public void setCameraId(String a) {
    }
    public void setVideoRecordMode(int a) {
    }
    public void setVisibility(int a) {
    }
    public void startPreview(String a) {
    }
    public void init(VideoBoxApplication a, Object b) {
    }
}
