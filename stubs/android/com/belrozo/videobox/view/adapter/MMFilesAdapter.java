// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.adapter;

import com.belrozo.videobox.model.ZmFolder;
import com.belrozo.videobox.view.mm.MMZoomFile;

public class MMFilesAdapter {
    public static class Items {
    }
    public interface MMFilesAdapterListener {
        void onFileClick(MMZoomFile a);

        boolean onFileLongClick(MMZoomFile a);

        void onFolderClick(ZmFolder a);

        boolean onFolderLongClick(ZmFolder a);
    }
}
