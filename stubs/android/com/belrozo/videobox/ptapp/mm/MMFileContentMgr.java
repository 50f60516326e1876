// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.view.mm.MMZoomFile;

public class MMFileContentMgr {
    public ZoomFile getFileWithMsgIDAndFileIndex(String a, String b, long c) {
        return null;
    }
    public void destroyFileObject(ZoomFile a) {
    }
    public ZoomFile getFileWithWebFileID(String a) {
        return null;
    }

    public void downloadImgPreview(String a) {
    }

    public void downloadPreviewAttachment(String a) {
    }

    public void syncFileInfoByFileID(String a) {
    }

    public String deleteFile(MMZoomFile a, String b) {
        return null;
    }

}
