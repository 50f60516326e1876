// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.model;

import android.content.Context;

public class GridItemDecoration {
    public static class Builder {
        public Builder(Context p0) {
        }
        public GridItemDecoration build() {
            return null;
        }
    }
}
