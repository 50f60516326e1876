/*
 * Renders whiteboard annotation pages off-screen on a background thread and stores each result as
 * a page thumbnail and a disk-cache bitmap. Callers on the main thread send one page as
 * onUpdateCacheBitmapBegin, then onReceiveData any number of times, then onUpdateCacheBitmapEnd.
 * Each call posts a message that CacheHandler handles in arrival order on the "Annotate_Cache"
 * thread. The begin message clears the canvas and sets the page id and the zoom/offset matrix,
 * each data message parses a protobuf DrawInfoList and draws its shapes, and the end message crops
 * the bitmap, publishes it and resets the canvas. stopCache and the handler lock the same helper
 * instance, so teardown cannot recycle the bitmap while a message is being drawn.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.belrozo.annotate.protos.AnnotationProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.DisplayUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThreadUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.videomeetings.R;

public final class ZmAnnotateCachingHelper {
    private static final String TAG = "ZmAnnotateCachingHelper";
    /**
     * Bundle keys that carry arguments from the main-thread entry points to CacheHandler; the
     * sender and handleMessage must use the same key for each value.
     */
    private static final String UPDATE_DATA = "UPDATE_DATA";
    private static final String UPDATE_DATA_AND_EXPORT = "UPDATE_DATA_AND_EXPORT";
    private static final String UPDATE_DATA_FACTOR = "UPDATE_DATA_FACTOR";
    private static final String UPDATE_DATA_OFFSET_X = "UPDATE_DATA_OFFSET_X";
    private static final String UPDATE_DATA_OFFSET_Y = "UPDATE_DATA_OFF_SET_Y";
    private static final String UPDATE_PAGE_ID = "UPDATE_PAGE_ID";
    /**
     * Message codes for the three stages of one page; the handler queue delivers them in the order
     * they were sent.
     */
    private static final int UPDATE_ONE_PAGE_BEGIN = 1;
    private static final int UPDATE_ONE_PAGE_TRANSFORM = 2;
            private static final int UPDATE_ONE_PAGE_END = 3;

    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static ZmAnnotateCachingHelper sInstance;

    /**
     * Square off-screen target created in startCache and recycled in stopCache; updateCache copies
     * only a region of it starting at its top-left corner.
     */
    private Bitmap mBitmap;

    private Canvas mCanvas;

    /**
     * Bound to the cache thread's looper; it stays null until startCache succeeds and is null
     * again after stopCache, and while it is null every public entry point drops its request.
     */
    private Handler mHandler;
    private HandlerThread mCacheThread;

    /**
     * Page being drawn, set by the begin message and reset to 0 by the end message; updateCache
     * does nothing while it is 0.
     */
    private long mCurPageId;

    /**
     * Lets onUpdateCacheBitmapBegin create the bitmap and thread once per start/stop cycle;
     * because it is set only after every resource exists, a startCache that fails early is retried
     * on the next begin call.
     */
    private boolean isReady = false;
    /**
     * Marks the window between the begin and end calls on the main thread, not whether the cache
     * thread has finished drawing: the flag drops as soon as the end message is queued.
     */
    private volatile boolean isCaching = false;

    private ZmAnnotateCachingHelper() {
    }

    public static ZmAnnotateCachingHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ZmAnnotateCachingHelper();
        }
        return sInstance;
    }

    /**
     * Dash effect with 10-pixel dashes and 10-pixel gaps, passed to AnnoUtil.getPaint for every
     * line, rectangle, ellipse and plain path.
     */
    private final PathEffect mEffects = new DashPathEffect(new float[]{10, 10}, 1);

    /**
     * Scale is applied before translation, so a page point (x, y) lands at (x*factor+offsetX,
     * y*factor+offsetY); with factor 2 and offsets (10, 20), the point (5, 5) is drawn at (20,
     * 30).
     */
    private void setMatrix(float factor, int offsetX, int offsetY) {
        if (mCanvas == null) {
            return;
        }
        Matrix m = new Matrix();
        m.setScale(factor, factor);
        m.postTranslate(offsetX, offsetY);
        mCanvas.setMatrix(m);
    }

    /**
     * Builds the square bitmap, then its canvas, then the cache thread and handler. If the context
     * or bitmap is missing it returns before mHandler and isReady are set, so later requests are
     * dropped until a begin call retries.
     */
    private void startCache() {
        ZMLog.d(TAG, "startCache: ");

        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            ErrorReporter.report("createRenderBitmap");
            return;
        }

        int screenSize = DisplayUtils.getScreenMaxSize(ctx);

        // RGB_565 stores no alpha channel.
        mBitmap = ImageUtil.createBitmapSafe(screenSize, screenSize, Bitmap.Config.RGB_565);

        if (mBitmap == null) {
            ErrorReporter.report("startCache");
            return;
        }

        mCanvas = new Canvas(mBitmap);

        mCacheThread = new HandlerThread("Annotate_Cache");
        mCacheThread.start();

        mHandler = new CacheHandler(mCacheThread.getLooper());

        isReady = true;
    }

    /**
     * Runs on the cache thread from onUpdateEnd, while the page is still drawn and mCurPageId is
     * still set. It copies a screen-sized region from the bitmap's origin, scales that copy to the
     * page-list item size for the snapshot, and stores the full copy on disk.
     */
    private void updateCache() {
        if (mBitmap == null || mCurPageId == 0) {
            return;
        }
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }

        // Only the rectangle's width and height are used; its position does not affect which
        // region is copied.
        Rect helpRect = annotationMgr.getAnnoDataMgr().getScreenRect();
        // cut the bitmap
        Matrix matrix = new Matrix();
        Bitmap cutBitmap = ImageUtil.createBitmapSafe(mBitmap, helpRect.width(), helpRect.height(),
                matrix, false);
        if (cutBitmap != null) {
            // update the page snapshot and the disk cache
            Bitmap thumb = ImageUtil.decodeSampledBitmapFromBitMap(cutBitmap,
                    ctx.getResources()
                            .getDimensionPixelSize(R.dimen.zm_cloud_whiteboard_pages_item_width),
                    ctx.getResources()
                            .getDimensionPixelSize(R.dimen.zm_cloud_whiteboard_pages_item_height), false);
            if (thumb != null) {
                annotationMgr.getCloudWhiteboardPageMgr().onPageSnapshotUpdate(mCurPageId, thumb);
            }
            // The disk-cache key is the page id as a decimal string, so page 42 is stored under
            // "42"; the copy is recycled right after being handed to the cache.
            ZmAnnotateDiskCacheHelper.addToCache(String.valueOf(mCurPageId), cutBitmap);
            cutBitmap.recycle();
        }
    }

    public boolean isCaching() {
        return isCaching;
    }

    /**
     * Only queues the raw bytes; parsing and drawing happen on the cache thread. The thread check
     * reports a failure but does not stop the call.
     */
    public void onReceiveData(byte[] drawData) {
        ZMLog.d(TAG, "onReceiveData: ");
        if (!ThreadUtils.isMainThread()) {
            ErrorReporter.assertFail("onReceiveClearDrawInfoList should be called in main thread");
        }

        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = UPDATE_ONE_PAGE_TRANSFORM;
        Bundle data = new Bundle();
        data.putByteArray(UPDATE_DATA, drawData);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Starts the cache resources on first use, then queues the message that clears the canvas and
     * applies this page's zoom and offsets.
     */
    public void onUpdateCacheBitmapBegin(long pageId, float factor, int offsetX, int offsetY) {
        ZMLog.d(
                TAG,
                "onUpdateCacheBitmapBegin() called with: pageId = ["
                        + pageId
                        + "], zoomFactor = ["
                        + factor
                        + "], offsetX = ["
                        + offsetX
                        + "], offsetY = ["
                        + offsetY
                        + "]");
        if (!ThreadUtils.isMainThread()) {
            ErrorReporter.assertFail("onUpdateCacheBitmapBegin should be called in main thread");
        }
        if (!isReady) {
            startCache();
        }
        // Set even when the handler is missing and the message is then dropped.
        isCaching = true;
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = UPDATE_ONE_PAGE_BEGIN;
        Bundle data = new Bundle();
        data.putLong(UPDATE_PAGE_ID, pageId);
        data.putFloat(UPDATE_DATA_FACTOR, factor);
        data.putInt(UPDATE_DATA_OFFSET_X, offsetX);
        data.putInt(UPDATE_DATA_OFFSET_Y, offsetY);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * The end message asks for an export notice only when both flags are true; isExport true with
     * isUpdingAnnoData false queues false, so onExportSingleDone is not called.
     */
    public void onUpdateCacheBitmapEnd(boolean isExport, boolean isUpdingAnnoData) {
        ZMLog.d(TAG, "onUpdateCacheBitmapEnd: ");
        if (!ThreadUtils.isMainThread()) {
            ErrorReporter.assertFail("onUpdateCacheBitmap should be called in main thread");
        }
        this.isCaching = false;
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = UPDATE_ONE_PAGE_END;
        Bundle data = new Bundle();
        data.putBoolean(UPDATE_DATA_AND_EXPORT, isUpdingAnnoData && isExport);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Waits for any message being drawn, then discards queued messages so no further drawing
     * reaches the canvas, ends the thread and recycles the bitmap. Clearing isReady makes the next
     * begin call rebuild everything.
     */
    public synchronized void stopCache() {
        ZMLog.d(TAG, "stopCache: ");

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mCacheThread != null) {
            mCacheThread.quit();
            mCacheThread = null;
        }
        if (mBitmap != null
                && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mCanvas = null;

        isReady = false;
    }

    /**
     * Runs on the cache thread and works directly on the helper's canvas, bitmap and current page
     * id.
     */
    private class CacheHandler extends Handler {

        CacheHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Holds the same lock as stopCache, so the canvas and bitmap cannot be torn down
            // partway through a message.
            synchronized (ZmAnnotateCachingHelper.this) {
                // After stopCache the canvas and bitmap are null, so messages that were already
                // dispatched are dropped here.
                if (msg == null || mCanvas == null || mBitmap == null) {
                    return;
                }
                Bundle data = msg.getData();
                if (data == null || mCanvas == null) {
                    return;
                }
                // Any other message code is ignored.
                switch (msg.what) {
                    case UPDATE_ONE_PAGE_BEGIN:
                        onUpdateBegin(data);
                        break;
                    case UPDATE_ONE_PAGE_TRANSFORM:
                        onUpdate(data);
                        break;
                    case UPDATE_ONE_PAGE_END:
                        onUpdateEnd(data.getBoolean(UPDATE_DATA_AND_EXPORT, false));
                        break;
                }
            }
        }

        private void strokeLine(AnnotationProtos.StrokeLineInfo strokeLineInfo) {
            if (mCanvas != null) {
                mCanvas.drawLine(
                        strokeLineInfo.getStartPointX(),
                        strokeLineInfo.getStartPointY(),
                        strokeLineInfo.getEndPointX(),
                        strokeLineInfo.getEndPointY(),
                        AnnoUtil.getPaint(mEffects, Paint.Style.STROKE, strokeLineInfo.getWidth(),
                                strokeLineInfo.getColor(),
                                strokeLineInfo.getAlpha(), strokeLineInfo.getCapStyle(),
                                strokeLineInfo.getLineJoin(),
                                strokeLineInfo.getDashPattern()));
            }
        }

        /**
         * Decodes the image file again on every draw and recycles it afterwards. The same
         * rectangle is used as source and destination, so the image pixels inside those
         * coordinates are drawn at the same page coordinates; the int casts drop fractions, for
         * example 10.7 becomes 10.
         */
        private void drawImage(AnnotationProtos.DrawImageInfo drawImageInfo) {
            if (mCanvas != null && !StringUtils.isEmptyOrNull(drawImageInfo.getImagePath())) {

                Context ctx = ZmBaseApplication.getAppContext();
                if (ctx == null) {
                    ErrorReporter.report("drawImage");
                    return;
                }

                Bitmap image =
                        ZMBitmapFactory.decodeFile(
                                ctx,
                                drawImageInfo.getImagePath(),
                                1280 * 960,
                                false,
                                false);
                if (image != null) {
                    Rect rect = new Rect();
                    rect.left = (int) drawImageInfo.getLeft();
                    rect.top = (int) drawImageInfo.getTop();
                    rect.right = (int) drawImageInfo.getRight();
                    rect.bottom = (int) drawImageInfo.getBottom();
                    mCanvas.drawBitmap(image, rect, rect, null);
                    image.recycle();
                }
            }
        }

        /**
         * Lays out the text with StaticLayout at the width of its box and centers it vertically
         * inside the box.
         */
        private void drawText(AnnotationProtos.DrawTextInfo textInfo) {
            if (mCanvas != null && textInfo.getText() != null) {
                RectF textRectF = new RectF(
                        textInfo.getLeft(),
                        textInfo.getTop(),
                        textInfo.getRight(),
                        textInfo.getBottom());

                String content = textInfo.getText();
                boolean isNotWrap = !textInfo.getWordWarp();
                if (isNotWrap) {
                    // Without word wrap, text longer than 10 characters keeps its first 9 followed
                    // by "...": "Hello world!" becomes "Hello wor...", while a 10-character string
                    // is kept whole.
                    if (content.length() > 10) {
                        content = content.substring(0, 9) + "...";
                    }
                }

                Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
                // Alignment code 1 centers the text, 2 uses the opposite alignment, and any other
                // value uses the normal alignment.
                if (1 == textInfo.getTextAlignment()) {
                    alignment = Layout.Alignment.ALIGN_CENTER;
                } else if (2 == textInfo.getTextAlignment()) {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
                int textWidth = (int) textRectF.width();

                // A box whose right edge is left of its left edge is skipped; a zero-width box is
                // still laid out.
                if (textWidth < 0) {
                    return;
                }

                StaticLayout textLayout;
                TextPaint textPaint = AnnoUtil.getTextPaint(textInfo.getColor(),
                        textInfo.getFontSize(),
                        textInfo.getIsBold(),
                        textInfo.getIsItalic(),
                        textInfo.getIsUnderLine());
                // Bold, italic skew and size are set on the paint after AnnoUtil.getTextPaint
                // returns it; italic uses a skew of -0.25.
                textPaint.setFakeBoldText(textInfo.getIsBold());
                textPaint.setTextSkewX(textInfo.getIsItalic() ? -0.25F : 0);
                textPaint.setTextSize(textInfo.getFontSize());

                //noinspection SuspiciousNameCombination
                textLayout = new StaticLayout(
                        content,
                        textPaint,
                        (int) textRectF.width(),
                        alignment,
                        1,
                        0,
                        false);
                // save/restore keeps the translation from reaching later draws, which must keep
                // only the page matrix set by the begin message.
                mCanvas.save();
                if (isNotWrap) {
                    // Both branches center the layout: with a box from top 100 to bottom 200 and a
                    // layout 40 high, the text starts at 100 + 50 - 20 = 130.
                    mCanvas.translate(textRectF.left, textRectF.top + textRectF.height() / 2 - textLayout.getHeight() / 2f);
                } else {
                    float topStart = textRectF.top + (textRectF.bottom - textRectF.top - textLayout.getHeight()) / 2;
                    mCanvas.translate(textRectF.left, topStart);
                }
                textLayout.draw(mCanvas);
                mCanvas.restore();
            }
        }

        private void drawRectangle(AnnotationProtos.DrawRectangleInfo rectangleInfo) {
            if (mCanvas != null) {
                // bStroke selects an outline; otherwise the rectangle is filled.
                Paint.Style style =
                        rectangleInfo.getBStroke() ? Paint.Style.STROKE : Paint.Style.FILL;
                mCanvas.drawRect(
                        new RectF(rectangleInfo.getLeft(), rectangleInfo.getTop(),
                                rectangleInfo.getRight(), rectangleInfo.getBottom()),
                        AnnoUtil.getPaint(
                                mEffects,
                                style,
                                rectangleInfo.getWidth(),
                                rectangleInfo.getColor(),
                                rectangleInfo.getAlpha(),
                                rectangleInfo.getCapStyle(),
                                rectangleInfo.getLineJoin(),
                                rectangleInfo.getDashPattern()));
            }
        }

        private void drawEllipse(AnnotationProtos.DrawEllipseInfo ellipseInfo) {
            if (mCanvas != null) {
                Paint.Style style =
                        ellipseInfo.getBStroke() ? Paint.Style.STROKE : Paint.Style.FILL;
                // The start and end points form the ellipse's bounding box.
                mCanvas.drawOval(
                        new RectF(ellipseInfo.getStartX(),
                                ellipseInfo.getStartY(),
                                ellipseInfo.getEndX(),
                                ellipseInfo.getEndY()),
                        AnnoUtil.getPaint(
                                mEffects,
                                style,
                                ellipseInfo.getWidth(),
                                ellipseInfo.getColor(),
                                ellipseInfo.getAlpha(),
                                ellipseInfo.getCapStyle(),
                                ellipseInfo.getLineJoin(),
                                ellipseInfo.getDashPattern()));
            }
        }

        private void drawPath(AnnotationProtos.DrawPathInfo pathInfo) {
            List<AnnotationProtos.DrawAnnoPath> drawAnnoPathList =
                    pathInfo.getDrawAnnoPathList();
            // An empty point list is skipped before any path or paint is built.
            if (CollectionUtils.isEmpty(drawAnnoPathList)) {
                return;
            }
            if (mCanvas != null) {
                Paint.Style style =
                        pathInfo.getBStroke() ? Paint.Style.STROKE : Paint.Style.FILL;
                Path path = AnnoUtil.getPath(drawAnnoPathList);
                mCanvas.drawPath(
                        path,
                        AnnoUtil.getPaint(
                                mEffects,
                                style,
                                pathInfo.getWidth(),
                                pathInfo.getColor(),
                                pathInfo.getAlpha(),
                                pathInfo.getCapStyle(),
                                pathInfo.getLineJoin(),
                                pathInfo.getDashPattern()));
            }
        }

        private void drawGradientPath(
                AnnotationProtos.DrawGradientPathInfo gradientPathInfo) {
            if (mCanvas == null) {
                return;
            }
            List<AnnotationProtos.DrawAnnoPath> drawAnnoPathList =
                    gradientPathInfo.getDrawAnnoPathList();
            if (CollectionUtils.isEmpty(drawAnnoPathList)) {
                return;
            }
            AnnotationProtos.DrawAnnoGradientBrush brush =
                    gradientPathInfo.getDrawAnnoGradientBrush();
            if (null == brush) {
                return;
            }
            // The gradient brush alone defines the paint; the dash effect and stroke style used by
            // the other shapes do not apply.
            Paint paint = AnnoUtil.getGradientPaint(brush);
            Path path = AnnoUtil.getPath(drawAnnoPathList);
            mCanvas.drawPath(path, paint);
        }

        /**
         * Parses one serialized batch and draws it; a parse failure is reported and the whole
         * batch is dropped.
         */
        private void onUpdate(Bundle data) {
            ZMLog.d(TAG, "onUpdate: ");
            byte[] drawData = data.getByteArray(UPDATE_DATA);
            if (drawData == null) {
                return;
            }
            AnnotationProtos.DrawInfoList drawInfoList = null;
            try {
                drawInfoList = AnnotationProtos.DrawInfoList.parseFrom(drawData);
            } catch (InvalidProtocolBufferException e) {
                ErrorReporter.report("parseFrom" + e);
            }
            if (drawInfoList == null) {
                return;
            }
            List<AnnotationProtos.DrawInfo> infoList =
                    drawInfoList.getDrawInfoList();
            if (CollectionUtils.isEmpty(infoList)) {
                return;
            }
            // Each entry is tested for every shape kind in turn, so one entry holding several
            // kinds draws them in this order: line, rectangle, ellipse, path, gradient path, text,
            // image; later kinds paint over earlier ones.
            for (AnnotationProtos.DrawInfo drawInfo : infoList) {
                if (drawInfo == null) {
                    continue;
                }
                if (drawInfo.hasStrokeLineInfo()) {
                    ZMLog.d(TAG, "strokeLine: ");
                    strokeLine(drawInfo.getStrokeLineInfo());
                }
                if (drawInfo.hasDrawRectangleInfo()) {
                    ZMLog.d(TAG, "drawRectangle: ");
                    drawRectangle(drawInfo.getDrawRectangleInfo());
                }
                if (drawInfo.hasDrawEllipseInfo()) {
                    ZMLog.d(TAG, "drawEllipse: ");
                    drawEllipse(drawInfo.getDrawEllipseInfo());
                }
                if (drawInfo.hasDrawPathInfo()) {
                    drawPath(drawInfo.getDrawPathInfo());
                }
                if (drawInfo.hasDrawGradientPathInfo()) {
                    ZMLog.d(TAG, "drawGradientPath(): ");
                    drawGradientPath(drawInfo.getDrawGradientPathInfo());
                }
                if (drawInfo.hasDrawTextInfo()) {
                    ZMLog.d(TAG, "drawText: ");
                    drawText(drawInfo.getDrawTextInfo());
                }
                if (drawInfo.hasDrawImageInfo()) {
                    ZMLog.d(TAG, "drawImage: ");
                    drawImage(drawInfo.getDrawImageInfo());
                }
            }
        }

        /**
         * Fills the bitmap white before the matrix is set, so nothing left from the previous page
         * shows through.
         */
        private void onUpdateBegin(Bundle data) {
            ZMLog.d(TAG, "onUpdateBegin: ");
            if (mCanvas != null) {
                // clear canvas
                mCanvas.drawColor(Color.WHITE);
            }
            // Missing values fall back to page id -1, factor 1 and zero offsets.
            long pageId = data.getLong(UPDATE_PAGE_ID, -1);
            float factor = data.getFloat(UPDATE_DATA_FACTOR, 1f);
            int offsetX = data.getInt(UPDATE_DATA_OFFSET_X, 0);
            int offsetY = data.getInt(UPDATE_DATA_OFFSET_Y, 0);
            mCurPageId = pageId;
            setMatrix(factor, offsetX, offsetY);
        }

        /**
         * Publishes the page first, while its pixels and id are still in place, then sends the
         * export notice, then resets the state. If no annotation manager is available it returns
         * before the reset, and the next begin message clears the canvas again.
         */
        private void onUpdateEnd(boolean isExport) {
            ZMLog.d(TAG, "onUpdateEnd: " + isExport);
            updateCache();

            ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
            if (annotationMgr == null) {
                return;
            }

            if (isExport) {
                ZMLog.d(TAG, "updateCacheBitmap: export id [" + mCurPageId + "]");
                annotationMgr.getCloudWhiteboardPageMgr().onExportSingleDone(true);
            }

            // clear canvas
            ZmAnnotateCachingHelper.this.mCurPageId = 0;
            if (mCanvas != null) {
                // Erases the bitmap and sets the identity matrix (factor 1, no offset), so the
                // next page starts from a known state.
                mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                setMatrix(1, 0, 0);
            }
        }
    }
}
