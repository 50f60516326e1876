// Stand-in for ExoPlayer's media2 extension (extension-media2), which no registry reached here serves:
// builds the session callback that accepts controllers and moves the player on fast-forward and rewind.
package com.google.android.exoplayer2.ext.media2;

import android.content.Context;
import androidx.media2.session.MediaSession;
import androidx.media2.session.SessionResult;

public final class SessionCallbackBuilder {
    private static final long SEEK_STEP_MS = 5000;
    private final SessionPlayerConnector connector;

    public SessionCallbackBuilder(Context context, SessionPlayerConnector connector) {
        this.connector = connector;
    }

    public MediaSession.SessionCallback build() {
        return new MediaSession.SessionCallback() {
            @Override
            public int onFastForward(MediaSession session, MediaSession.ControllerInfo controller) {
                connector.seekTo(connector.getCurrentPosition() + SEEK_STEP_MS);
                return SessionResult.RESULT_SUCCESS;
            }

            @Override
            public int onRewind(MediaSession session, MediaSession.ControllerInfo controller) {
                connector.seekTo(Math.max(0, connector.getCurrentPosition() - SEEK_STEP_MS));
                return SessionResult.RESULT_SUCCESS;
            }
        };
    }
}
