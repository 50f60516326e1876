// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.adapter;

import com.belrozo.videobox.fragment.FolderMembersFragment;
import java.util.List;

public class ContextMenuAdapter {
    public void addAll(List<FolderMembersFragment.MenuItem2> a) {
    }
    public FolderMembersFragment.MenuItem2 getItem(int a) {
        return null;
    }
}
