/*
 * Computes gallery grid geometry and slices the ordered user lists into pages. calcGalleryLayout
 * takes rows and columns from the SDK gallery config and sends them to one of two helpers, chosen
 * by the aspect mode. The scale-to-fit helper stretches tiles over their whole cell. The fixed
 * helper shrinks tiles to 3:4 or 16:9 and moves the leftover space into unit margins and gaps.
 * calcGalleryPageInfo2 fits a page to a pane ratio, centers it by growing the margins, and picks a
 * square grid from the video count. The instance is a lazily created singleton, and
 * MIN_GALLERY_VIDEO_SIZE is static state shared by all callers.
 */
package com.belrozo.videobox.view.video;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryLayoutInfo;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryPageInfo;
import com.belrozo.videobox.sdk.SdkGalleryManager;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.AppDatabase;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.VideoAspectModeHelper;

public class GalleryLayoutHelper {
    private static final int DEFAULT_MIN_COLS = 2;
    private static final int DEFAULT_MIN_ROWS = 2;
    private static GalleryLayoutHelper INSTANCE = null;
    /**
     * 0 means not yet computed. calcGalleryLayout sets it to 150 dp in pixels on first use.
     */
    private static int MIN_GALLERY_VIDEO_SIZE = 0;
    private static final float RATIO_16_9 = 1.7777778f;
    private static final float RATIO_1_1 = 1.0f;
    private static final float RATIO_3_4 = 0.75f;
    private static final float RATIO_9_16 = 0.5625f;
    private static final String TAG = "VideoLayoutHelper";

    /**
     * Phones get 2 columns. Tablets get 3 when the device model rank is High or Medium, and 2
     * otherwise.
     */
    private int getMaxColumnsForDevice() {
        int cols;
        if (!us.zoom.libtools.utils.DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            return 2;
        }
        switch (us.zoom.libtools.utils.DefaultValues.getDeviceModelRank()) {
            case High:
            case Medium:
                cols = 3;
                break;
            default:
                cols = 2;
                break;
        }
        return cols;
    }

    private GalleryLayoutHelper() {
    }

    /**
     * The method lock and the inner block both use the GalleryLayoutHelper class monitor, so only
     * one instance is ever created.
     */
    public static synchronized GalleryLayoutHelper getInstance() {
        GalleryLayoutHelper galleryLayoutHelper;
        synchronized (GalleryLayoutHelper.class) {
            if (INSTANCE == null) {
                INSTANCE = new GalleryLayoutHelper();
            }
            galleryLayoutHelper = INSTANCE;
        }
        return galleryLayoutHelper;
    }

    private int getConfigCols() {
        return SdkGalleryManager.getInstance().getGalleryConfig().getCols();
    }

    private int getConfigRows() {
        return SdkGalleryManager.getInstance().getGalleryConfig().getRows();
    }

    /**
     * Capacity is columns squared: 4 on phones, 9 on High or Medium tablets.
     */
    public int getGalleryPageCapacity() {
        int cols = getMaxColumnsForDevice();
        return cols * cols;
    }

    /**
     * Mutates pgInfo in place. The margins grow to center the fitted area, and rows, cols and unit
     * sizes are set from videoCountInCurrentPage.
     */
    public void calcGalleryPageInfo2(ZmGalleryPageInfo pgInfo) {
        ZMLog.d(TAG, "calcGalleryPageInfo() called with: info = [" + pgInfo.toString() + "]");
        int spaceW = (pgInfo.viewWidth - pgInfo.marginLeft) - pgInfo.marginRight;
        int spaceH = (pgInfo.viewHeight - pgInfo.marginTop) - pgInfo.marginBottom;
        // A zero height would divide by zero in the ratio below, so it is reported and replaced
        // with 1.
        if (spaceH == 0) {
            ErrorReporter.reportException(new IllegalStateException("[calcGalleryPageInfo] spaceH = 0 error"));
            spaceH = 1;
        }
        ZMPolicyDataHelper.BooleanQueryResult policyResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(61);
        // A failed policy query counts as disabled.
        boolean isPolicyEnabled = policyResult.isSuccess() && policyResult.getResult();
        boolean isCameraRatioMode2 = VideoCapturer.getInstance().getCameraRatioMode() == 2;
        // narrow panes use 3:4 unless the policy or the camera ratio mode asks for 9:16
        float videoPaneAspectRatio;
        if (!isPolicyEnabled && !isCameraRatioMode2) {
            videoPaneAspectRatio = 0.75f;
        } else {
            videoPaneAspectRatio = 0.5625f;
        }
        float wAspectRatio = (spaceW * 1.0f) / spaceH;
        int width;
        int height;
        // The space ratio picks the fit. At or below the pane ratio, the area takes full width and
        // height width/ratio, e.g. 600x1000 at 0.75 gives 600x800. Up to 1.0, it takes full height
        // and width height*ratio. Below 16:9, it takes full width and height width/1.7778.
        // Otherwise it takes full height and width height*1.7778.
        if (wAspectRatio <= videoPaneAspectRatio) {
            width = spaceW;
            height = (int) (((float) spaceW) / videoPaneAspectRatio);
        } else if (wAspectRatio <= 1.0f) {
            width = (int) (((float) spaceH) * videoPaneAspectRatio);
            height = spaceH;
        } else if (wAspectRatio < 1.7777778f) {
            width = spaceW;
            height = (int) (((float) spaceW) / 1.7777778f);
        } else {
            if (wAspectRatio >= 1.7777778f) {
                width = (int) (((float) spaceH) * 1.7777778f);
            } else {
                width = spaceW;
            }
            height = spaceH;
        }
        // center the fitted area inside the available space
        int widthDelta = (spaceW - width) / 2;
        // Half the leftover goes on each side, e.g. spaceH 1000 and height 800 add 100 to both top
        // and bottom margins.
        int heightDelta = (spaceH - height) / 2;
        pgInfo.marginLeft = pgInfo.marginLeft + widthDelta;
        pgInfo.marginRight += widthDelta;
        pgInfo.marginTop = pgInfo.marginTop + heightDelta;
        pgInfo.marginBottom += heightDelta;
        // Counts 0–1 give 1x1, 2–4 give 2x2, 5–9 give 3x3 and 10–16 give 4x4. For more than 16,
        // the error is only reported and rows, cols and unit sizes keep their old values.
        int i = pgInfo.videoCountInCurrentPage;
        if (i < 2) {
            pgInfo.rows = 1;
            pgInfo.cols = 1;
            pgInfo.unitWidth = width - pgInfo.minGapHorizontal;
            pgInfo.unitHeight = height - pgInfo.minGapVertical;
        } else if (i < 5) {
            pgInfo.rows = 2;
            pgInfo.cols = 2;
            pgInfo.unitWidth = (width - pgInfo.minGapHorizontal) / 2;
            pgInfo.unitHeight = (height - pgInfo.minGapVertical) / 2;
        } else if (i < 10) {
            pgInfo.rows = 3;
            pgInfo.cols = 3;
            pgInfo.unitWidth = (width - (pgInfo.minGapHorizontal * 2)) / 3;
            pgInfo.unitHeight = (height - (pgInfo.minGapVertical * 2)) / 3;
        } else if (i < 17) {
            pgInfo.rows = 4;
            pgInfo.cols = 4;
            // For n columns, n-1 gaps are removed before dividing, e.g. width 800 with gap 8 gives
            // (800-24)/4 = 194 per unit.
            pgInfo.unitWidth = (width - (pgInfo.minGapHorizontal * 3)) / 4;
            pgInfo.unitHeight = (height - (pgInfo.minGapVertical * 3)) / 4;
        } else {
            ErrorReporter.reportMessage("calcGalleryPageInfo : videoCountInCurrentPage is invalid!");
        }
    }

    /**
     * galleryGap is passed as the horizontal gap and pageMargin as the vertical gap. Only aspect
     * mode 3 uses scale-to-fit; every other mode uses the fixed 3:4/16:9 layout.
     */
    public void calcGalleryLayout(int screenW, int screenH, int galleryGap, int pageMargin, ZmGalleryLayoutInfo info) {
        // The pixel size needs the application context, so it is computed once here and cached in
        // the static field.
        if (MIN_GALLERY_VIDEO_SIZE == 0) {
            MIN_GALLERY_VIDEO_SIZE = AppDatabase.dip2px(VideoBoxApplication.getNonNullInstance(), 150.0f);
        }
        SdkGalleryManager.getInstance().getGalleryConfig().getMaxVideoInView();
        int aspectMode = VideoAspectModeHelper.getAspectMode();
        if (aspectMode == 2) {
            calcFixLayoutForOriginalVideo(screenW, screenH, galleryGap, pageMargin, getConfigRows(), getConfigCols(), info);
        } else if (aspectMode == 3) {
            calcScaleToFitLayout(screenW, screenH, galleryGap, pageMargin, getConfigRows(), getConfigCols(), info);
        } else {
            calcFixLayoutForOriginalVideo(screenW, screenH, galleryGap, pageMargin, getConfigRows(), getConfigCols(), info);
        }
    }

    /**
     * Each unit fills its whole cell, so unit margins are 0 and gaps stay as passed. Example:
     * width 1000, gap 10 and 3 columns give (1000-20)/3 = 326.
     */
    private void calcScaleToFitLayout(int screenW, int screenH, int gapH, int gapV, int rows, int cols, ZmGalleryLayoutInfo outInfo) {
        outInfo.cols = cols;
        outInfo.rows = rows;
        outInfo.width = screenW;
        outInfo.height = screenH;
        int spaceW = screenW - ((outInfo.cols - 1) * gapH);
        int spaceH = screenH - ((outInfo.rows - 1) * gapV);
        // A zero column or row count is replaced with 2 before dividing, so no division by zero
        // occurs. The space was already computed from the value as passed.
        if (outInfo.cols == 0) {
            outInfo.cols = 2;
            ZMLog.i(TAG, "[calcLayoutForScaleToFitVideo] info.cols = 0 error");
        }
        int unitW = spaceW / outInfo.cols;
        if (outInfo.rows == 0) {
            outInfo.rows = 2;
            ZMLog.i(TAG, "[calcLayoutForScaleToFitVideo] info.rows = 0 error");
        }
        int unitH = spaceH / outInfo.rows;
        outInfo.unitWidth = unitW;
        outInfo.unitHeight = unitH;
        outInfo.gapHorizontal = gapH;
        outInfo.gapVertical = gapV;
        outInfo.unitMarginHorizontal = 0;
        outInfo.unitMarginVertical = 0;
    }

    /**
     * Splits the screen into cells, then shrinks each unit to 3:4 or 16:9 inside its cell. The
     * leftover is split evenly into unit margins, and the whole leftover is added to the gaps.
     */
    private void calcFixLayoutForOriginalVideo(int screenW, int screenH, int gapH, int gapV, int rows, int cols, ZmGalleryLayoutInfo outInfo) {
        outInfo.cols = cols;
        outInfo.rows = rows;
        outInfo.width = screenW;
        outInfo.height = screenH;
        int spaceW = screenW - ((outInfo.cols - 1) * gapH);
        int spaceH = screenH - ((outInfo.rows - 1) * gapV);
        if (outInfo.cols == 0) {
            outInfo.cols = 2;
            ZMLog.i(TAG, "[calcFixLayoutForOriginalVideo] info.cols = 0 error");
        }
        int unitW = spaceW / outInfo.cols;
        if (outInfo.rows == 0) {
            outInfo.rows = 2;
            ZMLog.i(TAG, "[calcFixLayoutForOriginalVideo] info.rows = 0 error");
        }
        int unitH = spaceH / outInfo.rows;
        // Guards the aspect-ratio division below against a zero cell height.
        if (unitH == 0) {
            ZMLog.i(TAG, "[calcFixLayoutForOriginalVideo] spaceH = 0 error");
            unitH = 1;
        }
        float aspectRatio = (((float) unitW) * 1.0f) / ((float) unitH);
        // Example: a 400x300 cell has ratio 1.33 and falls in the 1.0–16:9 band. The unit becomes
        // 400x225, unitMarginVertical is 75/2 = 37 and gapVertical grows by 75.
        if (aspectRatio <= 0.75f) {
            outInfo.unitWidth = unitW;
            outInfo.unitHeight = (int) (((float) unitW) / 0.75f);
        } else if (aspectRatio > 0.75f && aspectRatio <= 1.0f) {
            outInfo.unitHeight = unitH;
            outInfo.unitWidth = (int) (((float) unitH) * 0.75f);
        } else if (aspectRatio > 1.0f && aspectRatio < 1.7777778f) {
            outInfo.unitWidth = unitW;
            outInfo.unitHeight = (int) (((float) unitW) / 1.7777778f);
        } else if (aspectRatio >= 1.7777778f) {
            outInfo.unitHeight = unitH;
            outInfo.unitWidth = (int) (((float) unitH) * 1.7777778f);
        }
        // Each branch keeps the unit inside its cell, so both deltas are zero or positive apart
        // from float rounding.
        int deltaW = unitW - outInfo.unitWidth;
        int deltaH = unitH - outInfo.unitHeight;
        outInfo.unitMarginHorizontal = deltaW / 2;
        outInfo.unitMarginVertical = deltaH / 2;
        outInfo.gapHorizontal = gapH + deltaW;
        outInfo.gapVertical = gapV + deltaH;
    }

    /**
     * Tries every grid from 2x2 up to what fits at MIN_GALLERY_VIDEO_SIZE per tile and keeps the
     * one that leaves the least unused area. It falls back to 2x2 when no grid fits.
     */
    private void calcAutoLayoutForOriginalVideo(int screenW, int screenH, int screenMarginH, int screenMarginV, ZmGalleryLayoutInfo outInfo) {
        // Guards the divisions below if this runs before calcGalleryLayout has set the minimum
        // size.
        if (MIN_GALLERY_VIDEO_SIZE == 0) {
            MIN_GALLERY_VIDEO_SIZE = 1;
            ZMLog.i(TAG, "[calcAutoLayoutForOriginalVideo] MIN_GALLERY_VIDEO_SIZE = 0 error");
        }
        int minSpace = Integer.MAX_VALUE;
        int maxRowsInPage = screenH / MIN_GALLERY_VIDEO_SIZE;
        int maxColsInPage = screenW / MIN_GALLERY_VIDEO_SIZE;
        boolean found = false;
        // pick the grid that leaves the least unused area
        for (int cols = 2; cols <= maxColsInPage; cols++) {
            // For each column count, it stops adding rows once a unit drops below the minimum
            // size.
            for (int rows = 2; rows <= maxRowsInPage; rows++) {
                // Each trial works on a copy, so a rejected grid never overwrites outInfo.
                ZmGalleryLayoutInfo thisInfo = new ZmGalleryLayoutInfo(outInfo);
                calcFixLayoutForOriginalVideo(screenW, screenH, screenMarginH, screenMarginV, rows, cols, thisInfo);
                if (thisInfo.unitHeight < MIN_GALLERY_VIDEO_SIZE) {
                    break;
                }
                if (thisInfo.unitWidth < MIN_GALLERY_VIDEO_SIZE) {
                    break;
                }
                // Example: a 1000x800 screen with a 2x2 grid of 400x225 units leaves 800000 -
                // 4*90000 = 440000 unused.
                int unusedSpace = (thisInfo.width * thisInfo.height) - (((thisInfo.cols * thisInfo.rows) * thisInfo.unitWidth) * thisInfo.unitHeight);
                if (unusedSpace < minSpace) {
                    outInfo.deepCopy(thisInfo);
                    minSpace = unusedSpace;
                    found = true;
                }
            }
        }
        if (!found) {
            calcFixLayoutForOriginalVideo(screenW, screenH, screenMarginH, screenMarginV, 2, 2, outInfo);
        }
    }

    /**
     * Reads the show-my-video and sort settings from meeting state and hides no users by id.
     */
    public List<CmmUser> getGalleryPageUsers(int viewType, int pageIndex, int itemsCntInPage) {
        return getGalleryUsers(viewType, pageIndex, itemsCntInPage, ConfDataHelper.getInstance().ismIsShowMyVideoInGalleryView(), !MeetingUtils.isSortVideoDisabled(), null);
    }

    public List<CmmUser> getGalleryUsers(int viewType, int pageIndex, int itemsCntInPage, boolean isShowMyVideoInGalleryView, boolean isAlwaySortVideoOn, HashSet<Long> invisibleUserIds) {
        return getPageUsers(pageIndex, itemsCntInPage, ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(viewType, isShowMyVideoInGalleryView, isAlwaySortVideoOn, invisibleUserIds));
    }

    public List<CmmUser> getSpotlightPageUsers(int pageIndex, int itemsCntInPage) {
        return getPageUsers(pageIndex, itemsCntInPage, ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView());
    }

    /**
     * Returns a page as a subList view of the ordered list, or an empty list. Example with 10
     * users and 4 per page: page 0 is 0..4, page 2 is 8..10 and page 3 is empty.
     */
    private List<CmmUser> getPageUsers(int pageIndex, int pp, ArrayList<CmmUser> users) {
        if (pageIndex < 0 || pp <= 0) {
            return new ArrayList<>();
        }
        int startIdx = pageIndex * pp;
        int endIdx = Math.min(pp + startIdx, users.size());
        // The startIdx < 0 check also catches an int overflow of pageIndex * pp.
        if (startIdx < 0 || startIdx > users.size() - 1) {
            return new ArrayList<>();
        }
        if (endIdx > startIdx && endIdx <= users.size()) {
            return users.subList(startIdx, endIdx);
        }
        return new ArrayList<>();
    }
}
