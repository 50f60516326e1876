/*
 * Sizes the scrollable video grid from one shared CustomGalleryParams. prepareScrollItemInfo
 * copies margins, gaps and the column count into a ZmRenderScrollItemInfo and derives the base
 * tile size and how many tiles fill one screen. calcScrollItemLayout then reads those base values
 * and the page's video count to set rows, columns, unit size and view size, so prepare must run
 * first. The same params also feed the border provider. The singleton is created eagerly.
 */
package com.belrozo.videobox.view.video;

import android.graphics.Point;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderScrollItemInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.render.RenderUnitBorder.AttendeesRouter;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.state.ConfStateManager;

import us.zoom.libtools.utils.AppDatabase;
import us.zoom.proguard.ConfUICmdKey;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.VideoAspectModeHelper;

public class RenderScrollLayoutHelper {
    private static RenderScrollLayoutHelper INSTANCE = new RenderScrollLayoutHelper();
    /**
     * Each call reads customParams at that moment. That works even though the field is initialized
     * after this one, because nothing calls the provider during construction.
     */
    private AttendeesRouter borderProvider = new AttendeesRouter() {
        @Override
        public int getBorderActiveColor() {
            return customParams.getBorderActiveColor();
        }

        @Override
        public int getBorderNormalColor() {
            return customParams.getBorderNormalColor();
        }

        @Override
        public int getBorderStrokeWidth() {
            return customParams.getBorderStrokeWidth();
        }

        @Override
        public int getBorderRoundRadius() {
            return customParams.getBorderRoundRadius();
        }
    };
    private CustomGalleryParams customParams = new CustomGalleryParams();
    private static final String TAG = "RenderScrollLayoutHelper";

    public static RenderScrollLayoutHelper getInstance() {
        return INSTANCE;
    }

    private RenderScrollLayoutHelper() {
    }

    /**
     * Runs a full prepare against the display size, which also dispatches the count-update
     * command. Returns -1 when the size is unavailable or the count is not positive.
     */
    public int getMaxVideoCount() {
        Point size = AppDatabase.getDisplaySize(VideoBoxApplication.getNonNullInstance());
        if (size != null) {
            ZmRenderScrollItemInfo scrollItemInfo = new ZmRenderScrollItemInfo();
            getInstance().prepareScrollItemInfo(scrollItemInfo, size.x, size.y);
            if (scrollItemInfo.maxVideoCount > 0) {
                return scrollItemInfo.maxVideoCount;
            }
        }
        return -1;
    }

    public void calcScrollItemLayout(ZmRenderScrollItemInfo scrollItemInfo, int statusBarHeight, int bottomToolbarHeight) {
        // An empty page has no view size and keeps the base unit size with aspect mode 3.
        if (scrollItemInfo.videoCountInCurrentPage <= 0) {
            scrollItemInfo.rows = 0;
            scrollItemInfo.cols = 0;
            scrollItemInfo.viewHeight = 0;
            scrollItemInfo.viewWidth = 0;
            scrollItemInfo.unitWidth = scrollItemInfo.baseUnitWidth;
            scrollItemInfo.unitHeight = scrollItemInfo.baseUnitHeight;
            scrollItemInfo.unitAspectMode = 3;
        } else {
            if (scrollItemInfo.pageIndex == 0 && scrollItemInfo.videoCountInCurrentPage == 1) {
                // a single video on the first page fills the whole parent
                scrollItemInfo.rows = 1;
                scrollItemInfo.cols = 1;
                scrollItemInfo.viewWidth = scrollItemInfo.parentWidth;
                scrollItemInfo.viewHeight = scrollItemInfo.parentHeight;
                scrollItemInfo.unitAspectMode = VideoAspectModeHelper.getAspectMode();
                // The card keeps the configured ratio within the parent minus margins, status bar
                // and toolbar. Example: with ratio 1.0, a width of 1000 and a height limit of 800,
                // it shrinks to 800x800.
                float aspectRatio = this.customParams.getAspectRatio();
                int itemMaxWidth = scrollItemInfo.parentWidth - scrollItemInfo.marginLeft - scrollItemInfo.marginRight;
                int itemMaxHeight = scrollItemInfo.parentHeight - scrollItemInfo.marginTop - scrollItemInfo.marginBottom - statusBarHeight - bottomToolbarHeight;
                int cardHeight = (int) (((float) itemMaxWidth) * 1.0f / aspectRatio);
                int cardWidth = itemMaxWidth;
                if (cardHeight > itemMaxHeight) {
                    cardHeight = itemMaxHeight;
                    cardWidth = (int) ((((float) itemMaxHeight) * 1.0f) * aspectRatio);
                }
                scrollItemInfo.unitWidth = cardWidth;
                scrollItemInfo.unitHeight = cardHeight;
                return;
            }
            scrollItemInfo.cols = scrollItemInfo.maxCols;
            // Ceiling division: 7 videos in 3 columns give 2 rows plus 1 for the remainder, so 3
            // rows.
            int rows = scrollItemInfo.videoCountInCurrentPage / scrollItemInfo.maxCols;
            if (scrollItemInfo.videoCountInCurrentPage % scrollItemInfo.maxCols != 0) {
                rows++;
            }
            scrollItemInfo.rows = rows;
            scrollItemInfo.unitWidth = scrollItemInfo.baseUnitWidth;
            scrollItemInfo.unitHeight = scrollItemInfo.baseUnitHeight;
            scrollItemInfo.unitAspectMode = 3;
            scrollItemInfo.viewWidth = scrollItemInfo.parentWidth;
            // Example: margins 4+4, unit height 200, 3 rows and a gap of 8 give 8 + 600 + 16 =
            // 624.
            scrollItemInfo.viewHeight = (scrollItemInfo.marginTop + scrollItemInfo.marginBottom) + (scrollItemInfo.unitHeight * rows) + ((rows - 1) * scrollItemInfo.minGapVertical);
            // A short first page is stretched to at least the parent height.
            if (scrollItemInfo.pageIndex == 0 && scrollItemInfo.viewHeight <= scrollItemInfo.parentHeight) {
                scrollItemInfo.viewHeight = scrollItemInfo.parentHeight;
            }
        }
    }

    public void prepareScrollItemInfo(ZmRenderScrollItemInfo scrollItemInfo, int parentWidth, int parentHeight) {
        scrollItemInfo.marginLeft = this.customParams.getMargins().left;
        scrollItemInfo.marginTop = this.customParams.getMargins().top;
        scrollItemInfo.marginRight = this.customParams.getMargins().right;
        scrollItemInfo.marginBottom = this.customParams.getMargins().bottom;
        scrollItemInfo.minGapHorizontal = this.customParams.getMinGapHorizontal();
        scrollItemInfo.minGapVertical = this.customParams.getMinGapVertical();
        scrollItemInfo.parentWidth = parentWidth;
        scrollItemInfo.parentHeight = parentHeight;
        scrollItemInfo.maxCols = this.customParams.getMaxColsForOrientation(parentWidth > parentHeight);
        float aspectRatio = this.customParams.getAspectRatio();
        // Example: width 1000, margins 10 each, gap 10 and 4 columns give (1000-20-30)/4 = 237.
        // With ratio 1.0 the height is also 237.
        scrollItemInfo.baseUnitWidth = (((parentWidth - scrollItemInfo.marginLeft) - scrollItemInfo.marginRight) - scrollItemInfo.minGapHorizontal * (scrollItemInfo.maxCols - 1)) / scrollItemInfo.maxCols;
        scrollItemInfo.baseUnitHeight = (int) ((1.0f * ((float) scrollItemInfo.baseUnitWidth)) / aspectRatio);
        // Partial rows count, so the screen is always covered. Example: height 800, margins 5 each
        // and gap 10 give (800-10+10)/(237+10) = 3.24, which rounds up to 4 rows.
        int rows = (int) Math.ceil(((double) (((parentHeight - scrollItemInfo.marginTop) - scrollItemInfo.marginBottom) + scrollItemInfo.minGapVertical)) / ((double) (scrollItemInfo.baseUnitHeight + scrollItemInfo.minGapVertical)));
        scrollItemInfo.maxRows = rows;
        scrollItemInfo.maxVideoCount = rows * scrollItemInfo.maxCols;
        // Notifies listeners that the item count may have changed. This fires on every call,
        // whether or not the count actually changed.
        ConfStateManager.getInstance().getDispatcher().dispatchUICmd(new UICommand(new ConfUICmdKey(ConfInstManager.getInstance().getCurrentConfInst().getConfinstType(), ZmConfUICmdType.RENDER_SCROLL_ITEM_COUNT_UPDATE), Boolean.valueOf(true)));
    }

    public AttendeesRouter getBorderProvider() {
        return this.borderProvider;
    }

    /**
     * Returns the live params object, so changes to it affect every later layout and border query.
     */
    public CustomGalleryParams getCustomParams() {
        return this.customParams;
    }
}
