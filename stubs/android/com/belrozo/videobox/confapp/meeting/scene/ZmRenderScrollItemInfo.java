// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.scene;

public class ZmRenderScrollItemInfo {
    public Object baseUnitHeight;

    public Object baseUnitWidth;

    public Object cols;

    public int marginBottom;

    public int marginLeft;

    public int marginRight;

    public int marginTop;

    public int maxCols;

    public Object maxRows;

    public int maxVideoCount;

    public int minGapHorizontal;

    public Object minGapVertical;

    public int pageIndex;

    public int parentHeight;

    public int parentWidth;

    public Object rows;

    public Object unitAspectMode;

    public int unitHeight;

    public Object unitWidth;

    public int videoCountInCurrentPage;

    public int viewHeight;

    public Object viewWidth;
}
