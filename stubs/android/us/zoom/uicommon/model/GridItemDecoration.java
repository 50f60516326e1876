// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.model;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public static class Builder {
        public Builder(Context p0) {
        }

        public GridItemDecoration build() {
            return null;
        }

        public GridItemDecoration.Builder setColor(int p0) {
            return null;
        }

        public GridItemDecoration.Builder setHorizontalSpacing(float p0) {
            return null;
        }

        public GridItemDecoration.Builder setIncludeEdge(boolean p0) {
            return null;
        }

        public GridItemDecoration.Builder setVerticalSpacing(float p0) {
            return null;
        }
    }
}
