// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmGalleryLayoutInfo {
    public void deepCopy(ZmGalleryLayoutInfo zmGalleryLayoutInfo) {
    }

    public int cols;

    public Object gapHorizontal;

    public Object gapVertical;

    public Object height;

    public int rows;

    public int unitHeight;

    public Object unitMarginHorizontal;

    public Object unitMarginVertical;

    public int unitWidth;

    public int width;
}
