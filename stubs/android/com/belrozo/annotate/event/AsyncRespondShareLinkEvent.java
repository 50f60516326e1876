// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.event;

public class AsyncRespondShareLinkEvent {
    public Object requestID;
    public Object rspCode;
    public Object shareRole;
    public Object shareScope;
    public Object shareURL;
}
