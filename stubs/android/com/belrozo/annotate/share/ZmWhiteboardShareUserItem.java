// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import com.belrozo.annotate.protos.AnnotationProtos;
import java.util.List;

public class ZmWhiteboardShareUserItem {
    public int getRole() {
        return 0;
    }
    public void setRole(int a) {
    }
    public static Object convertList(List<AnnotationProtos.AnnoUserInfo> a) {
        return null;
    }
    public String getShowAvatarPath() {
        return null;
    }
    public int getType() {
        return 0;
    }
    public String getUserId() {
        return null;
    }
    public String getUserName() {
        return null;
    }
}
