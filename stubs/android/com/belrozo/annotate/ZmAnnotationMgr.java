// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

public class ZmAnnotationMgr {
    public Object getAnnoDataMgr() {
        return null;
    }
    public AnnoUIControllerMgr getAnnoUIControllerMgr() {
        return null;
    }
    public Object getCloudWhiteboardPageMgr() {
        return null;
    }
    public static ZmAnnotationMgr getInstance() {
        return null;
    }
    public interface IAnnoModule {
        void release();
    }
}
