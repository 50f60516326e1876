// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

import java.util.List;

/**
 * Every getter returns null, false or 0 and initWithZoomFile returns null, so a caller gets no
 * file data or share actions from this class.
 */
public class MMZoomFile {
    public static MMZoomFile initWithZoomFile(ZoomFile a, MMFileContentMgr b) {
        return null;
    }

    public String getWebID() {
        return null;
    }

    public String getOwnerJid() {
        return null;
    }

    public boolean isDeletePending() {
        return false;
    }

    public long getLastedShareTime(String a) {
        return 0;
    }

    public int getFileType() {
        return 0;
    }

    public int getFileStorageSource() {
        return 0;
    }

    public String getPicturePreviewPath() {
        return null;
    }

    public boolean isPlayableVideo() {
        return false;
    }

    public String getAttachmentPreviewPath() {
        return null;
    }

    public String getFileName() {
        return null;
    }

    public String getWhiteboardLink() {
        return null;
    }

    public boolean isWhiteboardPreview() {
        return false;
    }

    public boolean isIntegrationType() {
        return false;
    }

    public boolean getFileIntegrationThirdFileStorage() {
        return false;
    }

    public String getLocationLink() {
        return null;
    }
    public boolean isPending() {
        return false;
    }

    public String getReqId() {
        return null;
    }

    public int getFileIntegrationType() {
        return 0;
    }

    public String getFileIntegrationUrl() {
        return null;
    }

    public List<ShareAction> getShareAction() {
        return null;
    }

    public static class ShareAction {
        public String getSharee() {
            return null;
        }
    }
}
