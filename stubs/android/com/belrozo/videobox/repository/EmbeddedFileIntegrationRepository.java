// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class EmbeddedFileIntegrationRepository {
    public int getTokenCounter() {
        return 0;
    }

    public PTAppProtos.RootNodeInfo getRootNodeInfoFromCache(String a) {
        return null;
    }

    public PTAppProtos.FileStorageGetRootNodeInfoResult getRootNodeInfoFromNetwork(String a) {
        return null;
    }

    public String resolveRelativeUrl(String a) {
        return null;
    }
}
