// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util.safe;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SafeObjectInputStream extends ObjectInputStream {
    public SafeObjectInputStream(InputStream a) throws IOException {
        super(a);
    }
}
