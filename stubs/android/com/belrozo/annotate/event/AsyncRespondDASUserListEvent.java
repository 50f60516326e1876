// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.event;

public class AsyncRespondDASUserListEvent {
    public Object accountName;
    public Object requestID;
    public Object rspCode;
    public Object userInfoList;
}
