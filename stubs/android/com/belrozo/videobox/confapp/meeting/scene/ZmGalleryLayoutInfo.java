// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmGalleryLayoutInfo {
    public int cols;
    public int gapHorizontal;
    public int gapVertical;
    public int height;
    public int rows;
    public int unitHeight;
    public int unitMarginHorizontal;
    public int unitMarginVertical;
    public int unitWidth;
    public int width;

    public ZmGalleryLayoutInfo(ZmGalleryLayoutInfo zmGalleryLayoutInfo) {
    }

    public void deepCopy(ZmGalleryLayoutInfo zmGalleryLayoutInfo) {
    }
}
