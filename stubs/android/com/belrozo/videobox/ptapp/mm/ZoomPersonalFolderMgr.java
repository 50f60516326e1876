// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.IMProtos;
import java.util.ArrayList;

public class ZoomPersonalFolderMgr {
    public void deleteFolder(String a) {
    }
    public IMProtos.PersonalFolderInfoList getFolderList() {
        return null;
    }
    public IMProtos.PersonalFolderItemList getFolderMembers(String a) {
        return null;
    }
    public String updateFolder(ArrayList<IMProtos.PersonalFolderInfo> a) {
        return null;
    }
}
