// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.adapter;

import android.content.Context;

import java.util.List;

import us.zoom.uicommon.model.SimpleMenuItem;

public class ContextMenuAdapter {
    public ContextMenuAdapter(Context a) {
    }

    public void addAll(List<? extends SimpleMenuItem> a) {
    }

    public SimpleMenuItem getItem(int a) {
        return null;
    }
}
