// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.event;

import com.belrozo.annotate.protos.AnnotationProtos;
import java.util.List;

public class AsyncRespondDASUserListEvent {
    public String accountName;
    public int requestID;
    public int rspCode;
    public List<AnnotationProtos.AnnoUserInfo> userInfoList;
}
