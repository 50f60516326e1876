// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.event;

public class AsyncRespondShareLinkEvent {
    public int requestID;
    public int rspCode;
    public int shareRole;
    public int shareScope;
    public String shareURL;
}
