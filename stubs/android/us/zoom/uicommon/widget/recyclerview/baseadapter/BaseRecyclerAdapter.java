// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import us.zoom.proguard.BaseViewHolder;
import us.zoom.proguard.OnItemClickListener;

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public BaseRecyclerAdapter(int p0, ArrayList<Object> p1) {
    }

    public Context getContext() {
        return null;
    }

    public static View inflateView(ViewGroup p0, int p1) {
        return null;
    }

    protected abstract void convert(VH helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
    }
}
