// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.SortOptionAdapter;

/**
 * Builder setters ignore their arguments, create returns null, and show and dismiss do nothing.
 */
public class MMMessageMenuDialog {
    public static Builder newBuilder(Context a) {
        return new Builder();
    }

    public void show(FragmentManager a) {
    }

    public void dismiss() {
    }

    public interface MenuItemListener {
        void onItemClick(int a);

        void onItemLongClick(View a, int b, CharSequence c, Object d);

        void onContextMenuClick(View a, int b);
    }

    public static class Builder {
        public Builder setTitle(View a) {
            return this;
        }

        public Builder setAdapter(SortOptionAdapter a, MenuItemListener b) {
            return this;
        }

        public MMMessageMenuDialog create() {
            return null;
        }
    }
}
