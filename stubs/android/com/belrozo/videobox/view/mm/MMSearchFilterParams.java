// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

public class MMSearchFilterParams {
    public void setFileType(int a) {
    }

    public void setIgnoreSelectedSession(boolean a) {
    }

    public int getFileType() {
        return 0;
    }

    public int getFiltersCount() {
        return 0;
    }

    public String getFiltersCountText() {
        return null;
    }
}
