package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static helper whose binding method leaves the renderer and anchor info untouched.
 */
public final class MessageAnchorHelper {

    /**
     * Does nothing.
     *
     * @param renderer      the message view's renderer
     * @param msgAnchorInfo the message's anchor info
     */
    public static void bindAnchorInfo(@NonNull AbsMessageView.Renderer renderer,
                                      @Nullable MMContentMessageAnchorInfo msgAnchorInfo) {

    }
}
