// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class EmbeddedFileIntegrationUICallback {
    public static EmbeddedFileIntegrationUICallback getInstance() {
        return null;
    }

    public void addListener(IEmbeddedFileIntegrationUICallbackListener a) {
    }

    public void removeListener(IEmbeddedFileIntegrationUICallbackListener a) {
    }

    public interface IEmbeddedFileIntegrationUICallbackListener {
    }

    public static class SimpleEmbeddedFileIntegrationUICallbackListener implements IEmbeddedFileIntegrationUICallbackListener {
        public void onAuthResult(PTAppProtos.FileStorageAuthResult a) {
        }

        public void onGetRootNodeInfo(PTAppProtos.FileStorageGetRootNodeInfoResult a) {
        }
    }
}
