// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;

public class ConfInnerMsg<T> {
    public T getData() {
        return null;
    }

    public ZmConfInnerMsgType getMsgType() {
        return null;
    }

    public ZmConfInnerMsgType getType() {
        return null;
    }
}
