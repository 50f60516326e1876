/*
 * Holds the gallery layout settings: column limit, gaps, margins, border look and tile aspect
 * ratio. Each value starts from a density-scaled or device-based default. The full constructor
 * keeps a default whenever an argument is out of range. Column count and aspect ratio store -1 as
 * an "unset" marker that the getters resolve when they are read.
 */
package com.belrozo.videobox.view.video;

import android.graphics.Rect;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.AppDatabase;
import us.zoom.videomeetings.R;

public class CustomGalleryParams {
    private static final int DEFAULT_BORDER_ACTIVE_COLOR = VideoBoxApplication.getNonNullInstance().getResources().getColor(R.color.zm_video_border_active);
    private static final int DEFAULT_COUNT = 4;
    private static final int DEFAULT_GAP = AppDatabase.dip2px(VideoBoxApplication.getNonNullInstance(), 4.0f);
    private static final int DEFAULT_MARGIN = AppDatabase.dip2px(VideoBoxApplication.getNonNullInstance(), 4.0f);
    private static final float DEFAULT_ASPECT_RATIO = 1.0f;
    private static final int DEFAULT_MAX_COLS = 4;
    private static final int DEFAULT_MAX_ROWS = 3;
    private static final int DEFAULT_MIN_VALUE = 2;
    private static final int DEFAULT_STROKE_WIDTH = AppDatabase.dip2px(VideoBoxApplication.getNonNullInstance(), 2.0f);
    private static final int DEFAULT_ZERO = 0;
    private static final String TAG = "ZmCustomGalleryParams";
    private static final int UNSET_INT = -1;
    /**
     * -1 means no override, so getAspectRatio reports DEFAULT_ASPECT_RATIO (1.0) instead.
     */
    private float aspectRatioOverride = -1.0f;
    private int borderActiveColor = DEFAULT_BORDER_ACTIVE_COLOR;
    private int borderNormalColor = DEFAULT_ZERO;
    private int borderRoundRadius = DEFAULT_ZERO;
    private int borderStrokeWidth = DEFAULT_STROKE_WIDTH;
    private int extraColor;
    private Rect margins;
    /**
     * -1 means no override, so getMaxColsForOrientation falls back to its device and orientation
     * table.
     */
    private int maxColsOverride = -1;
    private int minGapVertical = DEFAULT_GAP;
    /**
     * Field initializers run in declaration order, so this copies DEFAULT_GAP from minGapVertical
     * and both gaps start equal.
     */
    private int minGapHorizontal = this.minGapVertical;

    /**
     * An override wins in every orientation. Otherwise tablets get 4 columns in landscape and 3 in
     * portrait, and other devices get 4 in landscape and 2 in portrait.
     */
    public int getMaxColsForOrientation(boolean isLandscapeMode) {
        int maxCol = this.maxColsOverride;
        if (maxCol != -1) {
            return maxCol;
        }
        if (us.zoom.libtools.utils.DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            if (isLandscapeMode) {
                return 4;
            }
            return 3;
        } else if (isLandscapeMode) {
            return 4;
        } else {
            return 2;
        }
    }

    public int getExtraColor() {
        return this.extraColor;
    }

    public int getBorderNormalColor() {
        return this.borderNormalColor;
    }

    public int getBorderStrokeWidth() {
        return this.borderStrokeWidth;
    }

    public int getBorderActiveColor() {
        return this.borderActiveColor;
    }

    public int getMinGapHorizontal() {
        return this.minGapHorizontal;
    }

    public int getMinGapVertical() {
        return this.minGapVertical;
    }

    public Rect getMargins() {
        return this.margins;
    }

    public int getBorderRoundRadius() {
        return this.borderRoundRadius;
    }

    public float getAspectRatio() {
        float f = this.aspectRatioOverride;
        if (f == -1.0f) {
            return DEFAULT_ASPECT_RATIO;
        }
        return f;
    }

    /**
     * Sets left and right margins to DEFAULT_MARGIN and top and bottom to half the vertical gap,
     * for example 1 px each when the gap is 2 px.
     */
    public CustomGalleryParams() {
        int margin = DEFAULT_MARGIN;
        this.margins = new Rect(margin, this.minGapVertical / 2, margin, this.minGapVertical / 2);
    }

    /**
     * Arguments at or below their lower bound keep the default set by this(). Colors are always
     * taken as given.
     */
    public CustomGalleryParams(int maxCols, int gapVer, int gapHor, int borderStrokeWidth2, int borderRoundRadius2, int borderNormalColor2, int extraColor2, float aspectRatio) {
        this();
        // A non-positive count keeps the -1 marker, so the device table still decides the columns.
        if (maxCols <= 0) {
            maxCols = this.maxColsOverride;
        }
        this.maxColsOverride = maxCols;
        if (gapVer <= 0) {
            gapVer = this.minGapVertical;
        }
        this.minGapVertical = gapVer;
        if (gapHor <= 0) {
            gapHor = this.minGapHorizontal;
        }
        this.minGapHorizontal = gapHor;
        if (borderStrokeWidth2 <= 0) {
            borderStrokeWidth2 = this.borderStrokeWidth;
        }
        this.borderStrokeWidth = borderStrokeWidth2;
        // Only negative radii fall back, so 0 (square corners) is accepted.
        if (borderRoundRadius2 <= -1) {
            borderRoundRadius2 = this.borderRoundRadius;
        }
        this.borderRoundRadius = borderRoundRadius2;
        this.borderNormalColor = borderNormalColor2;
        this.extraColor = extraColor2;
        // The negated comparison also rejects NaN, because NaN > 0 is false.
        if (!(aspectRatio > 0.0f)) {
            aspectRatio = this.aspectRatioOverride;
        }
        this.aspectRatioOverride = aspectRatio;
        // this() derived the top and bottom margins from the default gap, so they are recomputed
        // from the vertical gap that may just have changed.
        this.margins.bottom = this.minGapVertical / 2;
        this.margins.top = this.minGapVertical / 2;
    }
}
