// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util.safe;

public class SafeObjectInputStream {
    public Object readObject() {
        return null;
    }
}
