// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

public class AbsMessageView {
    public interface Renderer {
    }
}
