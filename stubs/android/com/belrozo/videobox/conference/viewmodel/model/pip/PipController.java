// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model.pip;

public class PipController {
    public void onConfFail(Long id) {
    }

    public void updateSilentMode() {
    }
}
