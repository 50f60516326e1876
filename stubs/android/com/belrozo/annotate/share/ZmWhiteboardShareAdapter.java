// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import java.util.List;

public class ZmWhiteboardShareAdapter {
    public List<ZmWhiteboardShareUserItem> getData() {
        return null;
    }
    public void notifyDataSetChanged() {
    }
    public void notifyItemChanged(int a) {
    }
    public void removeAt(int a) {
    }
    public void setList(Object a) {
    }
    public Object getItem(int a) {
        return null;
    }
}
