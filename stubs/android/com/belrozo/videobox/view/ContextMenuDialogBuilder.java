// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.view.adapter.ContextMenuAdapter;
import us.zoom.proguard.ContextMenuClickListener;

public class ContextMenuDialogBuilder {
    public static ContextMenuDialogBuilder builder(Context a) {
        return new ContextMenuDialogBuilder();
    }

    public ContextMenuDialogBuilder setAdapter(ContextMenuAdapter a, ContextMenuClickListener b) {
        return this;
    }

    public ContextMenuDialogBuilder build() {
        return this;
    }

    public void show(FragmentManager a) {
    }
}
