// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class PTDataHelper {
    public static PTDataHelper getInstance() {
        return null;
    }
    public boolean isCanUpOldBookMarkData() {
        return false;
    }
    public void setCanUpOldBookMarkData(boolean a) {
    }
    public String getRequestID() {
        return null;
    }
    public void setRequestID(Object a) {
    }
}
