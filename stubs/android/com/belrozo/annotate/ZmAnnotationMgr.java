// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class ZmAnnotationMgr {
    public AnnoUIControllerMgr getAnnoUIControllerMgr() {
        return null;
    }
    public static ZmAnnotationMgr getInstance() {
        return null;
    }
    public interface IAnnoModule {
        void release();
    }
    public AnnoDataMgr getAnnoDataMgr() {
        return null;
    }
    public CloudWhiteboardPageMgr getCloudWhiteboardPageMgr() {
        return null;
    }
    public static class AnnoDataMgr {
        public Rect getScreenRect() {
            return null;
        }
        public void setCurToolType(AnnoToolType a) {
        }
        public void setCurToolWidth(int a) {
        }
        public void setCurtoolColor(int a) {
        }
        public void setLoadStatus(int a) {
        }
    }
    public static class CloudWhiteboardPageMgr {
        public void onExportSingleDone(boolean a) {
        }
        public void onPageSnapshotUpdate(long a, Bitmap b) {
        }
    }
}
