// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View p0) {
        super(p0);
    }

    public View getView(int p0) {
        return null;
    }

    public void setText(int p0, String p1) {
    }
}
