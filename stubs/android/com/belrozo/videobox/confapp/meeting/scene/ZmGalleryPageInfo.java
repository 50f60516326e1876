// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmGalleryPageInfo {
    public Object cols;

    public Object marginBottom;

    public Object marginLeft;

    public Object marginRight;

    public Object marginTop;

    public int minGapHorizontal;

    public int minGapVertical;

    public Object rows;

    public Object unitHeight;

    public Object unitWidth;

    public int videoCountInCurrentPage;

    public int viewHeight;

    public int viewWidth;
}
