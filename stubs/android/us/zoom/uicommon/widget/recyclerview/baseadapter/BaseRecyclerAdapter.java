// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import us.zoom.proguard.BaseViewHolder;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.uicommon.widget.recyclerview.baseadapter.module.BaseLoadMoreModule;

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

    public T getItem(int position) {
        return null;
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        return null;
    }

    public void addData(List<T> data) {
    }

    public void setEmptyView(View view) {
    }

    public List<T> getData() {
        return null;
    }

    public void setList(List<T> list) {
    }

    public int getItemCount() {
        return 0;
    }

    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindViewHolder(VH holder, int position) {
    }
}
